/*
 * Assigns each API endpoint a distinct int id at class initialization. Static initializers run in
 * textual order, so every constant takes the next value of counter: HOT_ANCHORS_ID gets 0,
 * FOLLOW_ANCHORS_ID 1, NEWEST_ANCHORS_ID 2, LOGIN 3, and so on up to APP_ACTIVE_ID, the 31st, at
 * 30. Inserting, removing or moving a declaration therefore renumbers every constant after it.
 */
package app.api;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ids are plain ints fixed once at class load. Because they are consecutive, no two constants
 * share an id, even where two endpoints share a path, as FOLLOW_OR_CANCEL_ID (6) and
 * FOLLOW_TOGGLE_ID (20) do in ApiUrls.
 */
public class ApiIds {

    /**
     * Declared first because static fields initialize top to bottom and each constant below reads
     * it. After class loading it holds 31. Further getAndIncrement calls return 31, 32 and so on,
     * and they leave the existing constants unchanged, since each constant copied its value once.
     */
    public static AtomicInteger counter = new AtomicInteger(0);

    /**
     * 首页：热门 URL
     */
    public static final int HOT_ANCHORS_ID = counter.getAndIncrement();
    /**
     * 首页：关注 URL
     */
    public static final int FOLLOW_ANCHORS_ID = counter.getAndIncrement();
    /**
     * 首页：最新 URL
     */
    public static final int NEWEST_ANCHORS_ID = counter.getAndIncrement();
    /**
     * 登录 URL
     */
    public static final int LOGIN = counter.getAndIncrement();
    /**
     * 一键登录 URL
     */
    public static final int MEET_LOGIN_ID = counter.getAndIncrement();
    /**
     * 获取主播信息的 URL
     */
    public static final int ANCHOR_INFO_ID = counter.getAndIncrement();
    /**
     * 关注 URL
     */
    public static final int FOLLOW_OR_CANCEL_ID = counter.getAndIncrement();
    /**
     * 搜索主播 URL
     */
    public static final int SEARCH_ANCHORS_ID = counter.getAndIncrement();
    /**
     * 送礼贡献榜
     */
    public static final int CONTRIBUTION_LIST_ID = counter.getAndIncrement();
    /**
     * 全民贡献榜
     */
    public static final int ALL_CONTRIBUTION_ID = counter.getAndIncrement();
    /**
     * 融云用户信息
     */
    public static final int RONG_YUN_USER_INFOS_ID = counter.getAndIncrement();
    /**
     * 获取礼物列表
     */
    public static final int GIFTS_ID = counter.getAndIncrement();
    /**
     * 送礼
     */
    public static final int SEND_GIFTS_ID = counter.getAndIncrement();
    /**
     * 获取支付选项
     */
    public static final int PAY_OPTIONS_ID = counter.getAndIncrement();
    /**
     * 创建支付订单
     */
    public static final int CREATE_PAY_ORDER_ID = counter.getAndIncrement();
    /***
     * 我的资料
     */
    public static final int VIEW_PERSONAL_INFO_ID = counter.getAndIncrement();

    /***
     * 编辑我的资料信息
     */
    public static final int UPDATE_SPECTATOR_INFO_ID = counter.getAndIncrement();
    /***
     * 修改我的头像
     */
    public static final int MODIFY_AVATAR_ID = counter.getAndIncrement();
    /***
     * 修改我的相册
     */
    public static final int UPDATE_ALBUM_ID = counter.getAndIncrement();
    /***
     * 删除我的相册
     */
    public static final int DELETE_ALBUM_ID = counter.getAndIncrement();
    /***
     * 添加关注或取消关注
     */
    public static final int FOLLOW_TOGGLE_ID = counter.getAndIncrement();
    /***
     * 踢人或者拉黑接口
     */
    public static final int OUT_OR_BAN_ID = counter.getAndIncrement();
    /***
     * 观众端心跳接口
     */
    public static final int HEARTBEAT_ID = counter.getAndIncrement();
    /***
     * 查询更多主播
     */
    public static final int NEWEST_ANCHORS_BY_ID_ID = counter.getAndIncrement();
    /**
     * 最新砖石数量
     */
    public static final int LATEST_DIAMONDS_ID = counter.getAndIncrement();
    /**
     * 检查升级
     */
    public static final int CHECK_UPDATE_ID = counter.getAndIncrement();
    /***
     * 检查主播是否在线
     */
    public static final int ANCHOR_STATUS_ID = counter.getAndIncrement();
    /***
     * 开启观众与主播视频连麦
     */
    public static final int SEND_CONNECT_ID = counter.getAndIncrement();
    /***
     * 关闭观众与主播视频连麦
     */
    public static final int CLOSE_CONNECT_ID = counter.getAndIncrement();
    /***
     * 通知主播申请连麦
     */
    public static final int GETUI_NOTIFY_ID = counter.getAndIncrement();
    /***
     * app激活
     */
    public static final int APP_ACTIVE_ID= counter.getAndIncrement();


}
