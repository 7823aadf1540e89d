/*
 * Finishes a gift send to one chat partner. On success it builds a text message whose extra is a
 * JSON description of the gift and the prefixed target id, and sends it through HostComm. It then
 * broadcasts the gift's image, name and number, and finally sends MSG_GIFT_SENT to the GiftModel.
 * Failure and parse errors send MSG_SEND_GIFT_FAILED.
 */
package belmezo.callback;

import android.content.Intent;

import app.host.comm.HostComm;
import app.live.model.GiftItem;
import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.GiftModel;

import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送礼物
 */
public class GiftSendCallback extends ResponseCallback {
    public final GiftModel model;
    /**
     * Stored without a prefix; the 'a' is added only when written into the message extra.
     */
    public final String targetId;
    public final GiftItem gift;

    public GiftSendCallback(GiftModel model, GiftItem gift, String targetId) {
        super();
        this.model = model;
        this.gift = gift;
        this.targetId = targetId;
    }

    @Override
    public void onErrorCode(BaseRequest basePager, int code) {
        // Code 8000 forwards MSG_SEND_GIFT_NO_MONEY. Code 9003 logs out and does not notify the
        // model. Any other code forwards MSG_SEND_GIFT_FAILED.
        switch (code) {
            case 8000:
                model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_NO_MONEY));
                break;

            case 9003:
                HostComm.getInstance().logout();
                break;

            default:
                model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
                break;
        }
    }

    @Override
    public void onFailure(BaseRequest basePager, int code) {
        // Failure and completion both forward MSG_SEND_GIFT_FAILED.
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
    }

    @Override
    public void onParseError(BaseRequest basePager, int code) {
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
    }


    @Override
    public void onSuccessJson(BaseRequest basePager, int code, JSONObject response) throws JSONException {
        int silvers = response.optJSONObject("result").optInt("silvers");
        int auffordNextTime = response.optJSONObject("result").optInt("whetherAffordNextTime");
        // The message carries no text of its own; receivers read the gift from its JSON extra.
        TextMessage textMessage = TextMessage.obtain("");
        JSONObject jsonObject = new JSONObject();
        // presentSrc holds the same image URL that the broadcast below sends as "path".
        jsonObject.put("extratype", "chat_gift");
        jsonObject.put("presentId", gift.getId());
        jsonObject.put("presentName", gift.getName());
        jsonObject.put("presentSrc", gift.getImgUrl());
        jsonObject.put("presentType", gift.getType());
        jsonObject.put("presentPrice", gift.getfCoin());
        jsonObject.put("presentNumber", gift.getNum());
        //targetId前面拼接一个‘a’
        jsonObject.put("targetId", "a" + targetId);
        textMessage.setExtra(jsonObject.toString());
        // A JSONException from any put above ends the method before the chat message, the
        // broadcast or the model message goes out.
        HostComm.getInstance().sendContent(textMessage);
        // 送出礼物成功，发广播
        Intent intentGift = new Intent();
        // This broadcast carries only path, name and number, with no extratype, price or id.
        intentGift.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentGift.setAction("send_gift_success");
        intentGift.putExtra("path", gift.getImgUrl());
        intentGift.putExtra("presentName", gift.getName());
        intentGift.putExtra("presentNumber", gift.getNum());
        VideoManager.getInstance().getContext().sendBroadcast(intentGift);
        // MSG_GIFT_SENT carries the silvers and whetherAffordNextTime values from the response.
        model.sendMessage(ChatMessages.getArgsMessage(GiftModel.MSG_GIFT_SENT, silvers, auffordNextTime));
    }
}
