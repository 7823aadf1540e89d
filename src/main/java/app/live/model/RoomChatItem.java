package app.live.model;

import app.dating.ui.adapter.item.ItemViewType;

public class RoomChatItem implements ItemViewType {

  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_ANCHOR = 1;
  public static final int TYPE_AUDIENCE = 2;

  /**
   * user id
   */
  public String mUserId;

  /**
   * user nick name
   */
  public String mNickName;

  /**
   * age
   */
  public int mAge;

  /**
   * signature
   */
  public String signature;

  /**
   * 房间标题
   */
  public String roomTitle;

  public String coverUrl;


  /**
   * Defaults to TYPE_UNKNOWN (0). It is written by setItemType and read by getItemType.
   */
  public int mType;

  @Override
  public int getItemType() {
    return mType;
  }

  /**
   * indicate user is host or audience
   *
   * @param type int, one of TYPE_UNKNOWN, TYPE_ANCHOR or TYPE_AUDIENCE
   */
  @Override
  public void setItemType(int type) {
    mType = type;
  }
}
