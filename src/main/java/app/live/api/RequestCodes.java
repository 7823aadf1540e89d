/*
 * Gives each live request a distinct int id by drawing from one shared counter while the class
 * initialises, so the ids follow declaration order from zero: ID_CHAT_MESSAGE is 0,
 * ID_HEARTBEAT_NEW is 1, and so on. Inserting or moving a constant renumbers every id after it.
 */
package app.live.api;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Because the ids come from a method call they are not compile-time constants, so they cannot be
 * used as switch case labels; compare them with == instead.
 */
public class RequestCodes {
  /**
   * Public and not final: once all initialisers have run it holds 29, and any later
   * getAndIncrement hands out 29, 30 and upward, which never clash with the fixed ids.
   */
  public static AtomicInteger idCounter = new AtomicInteger(0);
  /** 全部广播聊天信息 */
  public static final int ID_CHAT_MESSAGE = idCounter.getAndIncrement();
  /** 获取直播间状态 */
  public static final int ID_HEARTBEAT_NEW = idCounter.getAndIncrement();
  /** 主播同意连线后的回调 */
  public static final int ID_LINK_MIKE = idCounter.getAndIncrement();
  /** 请求主播连麦状态 */
  public static final int ID_CONNECT_STATUS = idCounter.getAndIncrement();
  /** receiving a call */
  public static final int ID_RECEIVER_CALL = idCounter.getAndIncrement();
  /** 关闭开场白 */
  public static final int ID_CLOSE_STRATEGY = idCounter.getAndIncrement();
  /** agoralog */
  public static final int ID_AGORA_LOG = idCounter.getAndIncrement();
  /** 新的上麦,下麦接口 */
  public static final int ID_NEW_CALL_STATUS = idCounter.getAndIncrement();
  /** 获取真实的聊天内容 */
  public static final int ID_REAL_MESSAGE = idCounter.getAndIncrement();
  /** 活动内容获取 */
  public static final int ID_ALL_STAGES = idCounter.getAndIncrement();
  /** 点爱心 */
  public static final int ID_LOVE_YOU = idCounter.getAndIncrement();
  /** 点结束连线 */
  public static final int ID_END_LINK_MIKE = idCounter.getAndIncrement();
  /** 随机匹配 */
  public static final int ID_ROOM_SYNC = idCounter.getAndIncrement();
  /** 用户申请把自已和主播连线 */
  public static final int ID_APPLY_CONNECT = idCounter.getAndIncrement();
  /** 用户进入直播间，获取房间信息 */
  public static final int ID_GO_ROOM = idCounter.getAndIncrement();
  /** 观众离开直播间 */
  public static final int ID_LEAVE_ROOM = idCounter.getAndIncrement();
  /** 主播拒绝观众连线 */
  public static final int ID_REFUSE_JOIN = idCounter.getAndIncrement();
  /** 主播拒绝上麦 */
  public static final int ID_REFUSE_LINK = idCounter.getAndIncrement();
  /** 观众主动连麦 */
  public static final int ID_DRIVING_LINK = idCounter.getAndIncrement();
  /** 心跳 */
  public static final int ID_HEARTBEAT = idCounter.getAndIncrement();
  /** 获取房间 */
  public static final int ID_GET_ROOM = idCounter.getAndIncrement();
  /** 主播申请记录 */
  public static final int ID_APPLY_LOG = idCounter.getAndIncrement();
  /** 关注主播 */
  public static final int ID_FOLLOW_TOGGLE = idCounter.getAndIncrement();
  /** 主播关注列表 */
  public static final int ID_FOLLOW_LIST = idCounter.getAndIncrement();
  /**默认钻石 */
  public static final int ID_DEFAULT_SILVERS = idCounter.getAndIncrement();
  /**
   * Twenty-sixth constant drawn, so its value is 25.
   */
  public static final int ID_REMOVE_APPLY = idCounter.getAndIncrement();
  /** 礼物 */
  public static final int ID_GIFTS = idCounter.getAndIncrement();
  /** 礼物信息 */
  public static final int ID_GIFT_INFO = idCounter.getAndIncrement();
  /**
   * Last id drawn, value 28, leaving the counter at 29.
   */
  public static final int ID_SEND_GIFT = idCounter.getAndIncrement();
}
