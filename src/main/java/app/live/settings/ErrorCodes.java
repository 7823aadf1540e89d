/*
 * Result code constants; CODE_SERVER_ERROR shares 100000 with LiveCodes.CODE_BASE.
 */
package app.live.settings;

public interface ErrorCodes {
  int OK = 0;
  // 连接服务器失败
  int CODE_SERVER_ERROR = 100000;

  // 被踢下线错误码
  int CODE_KICKED = 40404;

  /**
   * 主播下线
   */
  int CODE_ROOM_CLOSED = 6001;

  int CODE_ROOM_FULL = 6003;//房间人数已满
}
