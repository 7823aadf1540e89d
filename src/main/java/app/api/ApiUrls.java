/*
 * Relative endpoint paths, one per API, kept without a host, since BaseApiRequest.setUrl prepends
 * its base address and adds the common parameters. Most paths sit under "spectator/". LOGIN_URL,
 * MEET_LOGIN_URL and CHECK_UPDATE_URL sit under "noss/", and MODIFY_AVATAR_URL and
 * UPDATE_ALBUM_URL under "common/". Each constant pairs by name with an id in ApiIds, mostly with
 * _URL in place of _ID, as LOGIN_URL matches LOGIN. The declaration order differs, though:
 * NEWEST_ANCHORS_URL comes before FOLLOW_ANCHORS_URL here and after it there, so a position in one
 * class does not give the match in the other.
 */
package app.api;

/**
 * FOLLOW_OR_CANCEL_URL and FOLLOW_TOGGLE_URL hold the identical path
 * "spectator/plaza/followOrCancel.do", and an edit to one leaves the other unchanged. Implementing
 * ApiMarker adds no members. Every field here is a compile-time constant String, so code that uses
 * one gets its value inlined and needs recompiling after a change.
 */
public class ApiUrls implements ApiMarker {

    /**
     * 首页：热门 URL
     */
    public static final String HOT_ANCHORS_URL = "spectator/plaza/getHotAnchors.do";
    /**
     * 首页：最新 URL
     */
    public static final String NEWEST_ANCHORS_URL = "spectator/plaza/getNewestAnchors.do";
    /**
     * 首页：关注 URL
     */
    public static final String FOLLOW_ANCHORS_URL = "spectator/plaza/getFollowAnchors.do";
    /**
     * 登录 URL
     */
    public static final String LOGIN_URL = "noss/login.do";
    /**
     * 一键登录 URL
     */
    public static final String MEET_LOGIN_URL = "noss/meetLogin.do";
    /**
     * 获取主播信息的 URL
     */
    public static final String ANCHOR_INFO_URL = "spectator/getAnchorInfo.do";
    /**
     * 关注 URL
     */
    public static final String FOLLOW_OR_CANCEL_URL = "spectator/plaza/followOrCancel.do";
    /**
     * 搜索主播 URL
     */
    public static final String SEARCH_ANCHORS_URL = "spectator/plaza/searchAnchors.do";
    /**
     * 送礼贡献榜
     */
    public static final String CONTRIBUTION_LIST_URL = "spectator/room/getListByContribution.do";
    /**
     * 全民贡献榜
     */
    public static final String ALL_CONTRIBUTION_URL = "spectator/getAllOfContribution.do";
    /**
     * 融云用户信息
     */
    public static final String RONG_YUN_USER_INFOS_URL = "spectator/rongYun/getUserInfos.do";
    /**
     * 获取礼物列表
     */
    public static final String GIFTS_URL = "spectator/room/getGifts.do";
    /**
     * 送礼
     */
    public static final String SEND_GIFTS_URL = "spectator/room/sendGifts.do";
    /**
     * 获取支付选项
     */
    public static final String PAY_OPTIONS_URL = "spectator/getPayOptions.do";
    /**
     * 创建支付订单
     */
    public static final String CREATE_PAY_ORDER_URL = "spectator/createPayOrder.do";
    /***
     * 我的资料
     */
    public static final String VIEW_PERSONAL_INFO_URL = "spectator/mine/personalInfor/viewPersonalInfo.do";

    /***
     * 编辑我的资料信息
     */
    public static final String UPDATE_SPECTATOR_INFO_URL = "spectator/updateSpectatorInfo.do";
    /***
     * 修改我的头像
     */
    public static final String MODIFY_AVATAR_URL = "common/modifySpectatorAvatar.do";
    /***
     * 修改我的相册
     */
    public static final String UPDATE_ALBUM_URL = "common/updateSpectatorAlbum.do";
    /***
     * 删除我的相册
     */
    public static final String DELETE_ALBUM_URL = "spectator/mine/personalInfor/deleteSpectatorAlbum.do";
    /***
     * 添加关注或取消关注
     */
    public static final String FOLLOW_TOGGLE_URL = "spectator/plaza/followOrCancel.do";
    /***
     * 踢人或者拉黑接口
     */
    public static final String OUT_OR_BAN_URL = "spectator/room/getOutOrBan.do";
    /***
     * 观众端心跳接口
     */
    public static final String HEARTBEAT_URL = "spectator/room/spectatorHeartbeat.do";
    /***
     * 查询更多主播
     */
    public static final String NEWEST_ANCHORS_BY_ID_URL = "spectator/chat/getNewestAnchorsById.do";
    /**
     * 最新砖石数量
     */
    public static final String LATEST_DIAMONDS_URL = "spectator/mine/getLatestDiamonds.do";
    /**
     * 检查升级
     */
    public static final String CHECK_UPDATE_URL = "noss/checkUpdate.do";

    /***
     * 检查主播是否在线
     */
    public static final String ANCHOR_STATUS_URL = "spectator/video/getAnchorStatus.do";
    /***
     * 开启观众与主播视频连麦
     */
    public static final String SEND_CONNECT_URL = "spectator/video/connect/sendConnect.do";
    /***
     * 关闭观众与主播视频连麦
     */
    public static final String CLOSE_CONNECT_URL = "spectator/video/connect/closeConnect.do";
    /***
     * 通知主播申请连麦
     */
    public static final String GETUI_NOTIFY_URL = "spectator/video/sendGeTuiNotifyToUser.do";
    /**
     * app激活
     */
    public static final String APP_ACTIVE_URL = "spectator/appDidBecomeActive.do";


}
