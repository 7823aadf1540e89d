/*
 * Handles the reply to a gift send by notifying other app components and the GiftModel. On success
 * it issues two Android broadcasts through the VideoManager context, one describing the gift and
 * one with progress data. It then sends MSG_GIFT_SENT with the silver count and afford flag. Error
 * codes lead to a no-money message, a logout or a generic failure, and failure and parse errors
 * send the failure message.
 */
package belmezo.callback;

import android.content.Intent;

import app.live.model.GiftItem;
import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.GiftModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送礼物后发广播
 */
public class GiftBroadcastCallback extends ResponseCallback {
    public final GiftModel model;
    /**
     * Copied into the first broadcast as "extratype"; the GiftItem supplies that broadcast's other
     * gift extras.
     */
    public final int extraType;
    public final GiftItem gift;

    public GiftBroadcastCallback(GiftModel model, int extraType, GiftItem gift) {
        super();
        this.model = model;
        this.extraType = extraType;
        this.gift = gift;
    }

    @Override
    public void onErrorCode(BaseRequest status, int code) {
        // Code 8000 sends MSG_SEND_GIFT_NO_MONEY. Code 9003 logs out through the host utilities
        // and sends the model nothing. Every other code sends MSG_SEND_GIFT_FAILED.
        switch (code) {
            case 8000:
                model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_NO_MONEY));
                break;

            case 9003:
                VideoManager.getInstance().getHostCommUtils().logout();
                break;

            default:
                model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
                break;
        }
    }

    @Override
    public void onFailure(BaseRequest status, int code) {
        // Failure and completion both forward MSG_SEND_GIFT_FAILED.
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
    }

    @Override
    public void onParseError(BaseRequest status, int code) {
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_SEND_GIFT_FAILED));
    }

    @Override
    public void onSuccessJson(BaseRequest status, int code, JSONObject response) throws JSONException {
        // optInt does not throw, so either value is 0 when its key is absent from "result".
        int silvers = response.optJSONObject("result").optInt("silvers");
        int auffordNextTime = response.optJSONObject("result").optInt("whetherAffordNextTime");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("send_gift_success");
        intent.putExtra("extratype", extraType);
        intent.putExtra("path", gift.getImgUrl());
        intent.putExtra("presentName", gift.getName());
        intent.putExtra("presentNumber", gift.getNum());
        intent.putExtra("presentPrice", gift.getfCoin());
        intent.putExtra("presentType", gift.getType());
        intent.putExtra("presentId", gift.getId());
        intent.putExtra("whetherBroadcastAffordNextTime", response.optJSONObject("result").optString("whetherBroadcastAffordNextTime"));
        VideoManager.getInstance().getContext().sendBroadcast(intent);
        // the call's love progress after the gift, and the stages it reached
        JSONObject result = response.optJSONObject("result");
        Intent progress = new Intent("giftSendSuccess");
        // Each extra is added only when its key is present, so receivers must treat both as
        // optional; "levelUp" travels as the JSON text of the array.
        if (result.has("progress")) {
            progress.putExtra("progress", result.optInt("progress"));
        }
        if (result.has("levelUp")) {
            progress.putExtra("levelUp", result.optJSONArray("levelUp").toString());
        }
        VideoManager.getInstance().getContext().sendBroadcast(progress);
        // Sent only after both broadcasts have been issued.
        model.sendMessage(ChatMessages.getArgsMessage(GiftModel.MSG_GIFT_SENT, silvers, auffordNextTime));
    }
}
