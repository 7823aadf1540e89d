/*
 * Declares a gift sender's operations: a short and a detailed send of a GiftItem, message
 * forwarding, state clearing, release and a parameter map.
 */
package belmezo.callback;

import app.live.model.GiftItem;

import java.util.Map;

public interface GiftSendListener {
    //发送礼物
    public void sendGift(GiftItem item, String mOpenId, String nickname);
    public void sendGiftDetailed(GiftItem item, String spectatorId, String rongCloudId, String nickname, String avatar, int productId);
    public void notifyMessage(String message, String dating);
    public void clearState();
    public void release();
    public Map<String, Object> getParams();
}
