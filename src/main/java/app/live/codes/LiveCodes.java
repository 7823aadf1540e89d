/*
 * Base numbers for error code ranges; the login range starts at 100410.
 */
package app.live.codes;

public final class LiveCodes {

  /**
   * 100000开始是通用错误码段
   */
  public static final int CODE_BASE = 100000;

  /**
   * 登陆相关错误码段
   */
  public static final int CODE_LOGIN_BASE = CODE_BASE + 410;

}
