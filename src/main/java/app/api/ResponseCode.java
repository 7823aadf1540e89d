/*
 * Server response codes as interface fields, implicitly public static final; OK is 0 and the rest
 * are named errors.
 */
package app.api;

public interface ResponseCode {
    public int OK = 0; // 成功

    // -- system
    public int ERROR_SESSION = 100000; // session不存在
    public int ERROR_ACCOUNT_BANNED = 40404; // 帐号被冻结
    public int ERROR_NO_BALANCE = 6001;
    public int ERROR_NEED_UPDATE = 6003;
    public int ERROR_KICKED = 9003; // 已在别处登陆
}
