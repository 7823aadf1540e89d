/*
 * Integer message-type codes, all multiples of 100 above ROOM_BASE; declaration order is not
 * numeric order.
 */
package app.api;

public final class MessageTypes {

    /*****
     * Message type constants
     */
    public static final int ROOM_BASE = 100000;

    /**
     * Together the thirteen types after ROOM_BASE fill 100100 to 101300 in steps of 100 with no
     * gaps or duplicates, so a new type needs an unused slot such as 101400.
     */
    public static final int ROOM_INFO = 100100;
    public static final int ROOM_GIFT = 100200;
    public static final int ROOM_CHAT = 100300;
    public static final int ROOM_VIDEO = 100400;

    public static final int PLAZA = 100600;
    public static final int PAY = 100700;
    public static final int MINE = 100900;

    /***
     * 相册类型
     */
    public static final int ALBUM = 101000;
    /**
     * 贡献类型
     */
    public static final int CONTRIBUTION = 101200;
    /**
     * 用户信息类型
     */
    public static final int USER_INFO = 101100;
    /**
     * 直播间附加信息
     */
    public static final int LIVE_EXTRA = 101300;
    /**
     * 房间公告
     */
    public static final int ROOM_NOTICE = 100500;

    // ---- 砖石
    public static final int DIAMOND = 100800;
}
