/*
 * Holds the relative server paths for the live-video client as string constants, none of which
 * starts with a slash. Two styles sit side by side: paths under spectator/ and noss/ end in .do,
 * while those under broadcast/spectator have no extension.
 */
package app.live.api;

import app.api.ApiMarker;

/**
 * Api paths
 *
 */
public class ApiPaths implements ApiMarker {

  /**
   * Log upload path, kept under noss/ with the gift, stage and login paths rather than under
   * spectator/.
   */
  public static final String AGORA_LOG_PATH = "noss/addAgoraLog.do";
  /** new close strategy */
  public static final String CLOSE_STRATEGY_PATH = "spectator/video/strategy/closeStrategyMsg.do";
  /** receiving a call */
  public static final String RECEIVER_CALL_PATH = "spectator/video/connect/newReceiverCall.do";
  /** connection */
  public static final String CONNECT_STATUS_PATH = "spectator/video/connect/newConnectStatus.do";
  /**
   * Anchor status query in the spectator/video group; unlike the connect and receiver paths beside
   * it, its file name has no new prefix.
   */
  public static final String ANCHOR_STATUS_PATH = "spectator/video/getAnchorStatus.do";
  /** user heartbeat */
  public static final String ROOM_HEARTBEAT_PATH = "spectator/room/newSpectatorHeartbeat.do";
  /** get personal information */
  public static final String PERSONAL_INFO_PATH = "spectator/mine/personalInfor/viewPersonalInfo.do";
  /** 视频直播广场关注 */
  public static final String PLAZA_FOLLOW_PATH = "spectator/plaza/followOrCancel.do";
  /** user gift */
  public static final String SEND_GIFT_PATH = "spectator/video/newSendGift.do";
  /** gift information */
  public static final String GIFT_INFO_PATH = "noss/getGiftInfo.do";
  /** gift list */
  public static final String GIFTS_PATH = "noss/getGifts.do";
  /**
   * Counterpart of APPLY_CONNECT_PATH; like every broadcast/spectator path it has no .do suffix,
   * so a suffix must not be added when building it.
   */
  public static final String REMOVE_APPLY_PATH =
      "broadcast/spectator/removeApplyForConnect";
  /**
   * 活动关注列表
   */
  public static final String FOLLOW_LIST_PATH =
          "broadcast/spectator/followList";
  /**
   * 用户登录直播平台
   */
  public static final String MEET_LOGIN_PATH = "noss/meetLogin.do";
  /**
   * 关注或者取关主播
   */
  public static final String FOLLOW_TOGGLE_PATH =
          "broadcast/spectator/followOrCancel";

  /**
   * 主播申请记录
   */
  public static final String APPLY_LOG_PATH =
          "broadcast/spectator/getSpectatorApplyLog";
  /**
   * 根据主播id获取房间号
   */
  public static final String GET_ROOM_PATH =
          "broadcast/spectator/getBroadcastRoomById";
  /**
   * 观众心跳
   */
  public static final String HEARTBEAT_PATH =
          "broadcast/spectator/spectatorHeartbeat";
  /** default silvers */
  public static final String DEFAULT_SILVERS_PATH =
  "broadcast/spectator/spectatorDefaultSilvers";
  /**
   * Spectator-initiated link path. Further down, LEAVE_ROOM_PATH and SPECTATOR_LEAVE_PATH hold the
   * same string, so editing one leaves the other pointing at the old path.
   */
  public static final String DRIVING_LINK_PATH =
          "broadcast/spectator/spectatorDrivingLinkMike";
  /** 主播拒绝观众连线 */
  public static final String REFUSE_LINK_PATH =
          "broadcast/spectator/spectatorRefuseLinkMike";
  /** refuse to join the room */
  public static final String REFUSE_JOIN_PATH =
          "broadcast/spectator/spectatorRefuseJoinTheRoom";
  /**
   * 观众离开直播间
   */
  public static final String LEAVE_ROOM_PATH =
          "broadcast/spectator/spectatorLeaveTheRoom";
  /**
   * 用户进房间
   */
  public static final String GO_ROOM_PATH =
          "broadcast/spectator/goBroadcastRoom";
  /**
   * 所有开播的直播间列表
   */
  public static final String OPEN_ROOM_LIST_PATH =
          "broadcast/spectator/allOpenBroadcastRoomList";
  /**
   * 用户申请把自已和主播连线
   */
  public static final String APPLY_CONNECT_PATH =
          "broadcast/spectator/applyForConnect";
  /**
   * 观众异常退出——主播掉线了
   */
  public static final String END_LINK_MIKE_PATH =
          "broadcast/spectator/spectatorEndLinkMike";
  /**
   * 观众离开接口
   */
  public static final String SPECTATOR_LEAVE_PATH =
          "broadcast/spectator/spectatorLeaveTheRoom";
  /* love you 爱心，小星星 */
  public static final String LOVE_YOU_PATH = "spectator/video/loveyou.do";
  /** 所有活动获取 */
  public static final String ALL_STAGES_PATH = "noss/getAllStages.do";
  /** 获取真实的聊天内容 */
  public static final String REAL_MESSAGE_PATH = "spectator/chat/getRealMessage.do";
  /**
   * 新的上麦,下麦状态
   */
  public static final String NEW_CALL_STATUS_PATH = "noss/getNewCallStatus.do";
}
