/*
 * Holds the sign keys for API requests and login; their comments forbid changing them.
 */
package app.live.model;

public interface AppKeys {
  /**
   * 接口生成sign密钥，不允许改动
   */
  String APP_KEY_PRIMARY = "YOUR_SIGN_KEY";

  /**
   * 接口生成sign密钥，不允许改动
   */
  String APP_KEY_BACKUP = "YOUR_SIGN_KEY";

  /**
   * 登陆生成sign密钥，不允许改动
   */
  String APP_KEY_SIGNING = "YOUR_SIGN_KEY";
}
