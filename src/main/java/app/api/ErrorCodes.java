/*
 * Numeric server error codes; ERROR_BALANCE_LOW's 6001 equals ResponseCode.ERROR_NO_BALANCE.
 */
package app.api;

public class ErrorCodes {
    /**
     * 余额不足
     */
    public static final int ERROR_BALANCE_LOW = 6001;

    public static final int ERROR_NOT_ALLOWED = 6002;

    /**
     * 房间已满，无法加入
     */
    public static final int ERROR_ROOM_FULL = 6109;
}
