/*
 * Pulls the extra string out of an incoming IM message and acts on it when it is JSON. Messages
 * with extratype become a MessageEvent on RxBus. Data-change notices received while the app is in
 * the foreground go to onDataChange, which updates the cached balances or VIP state in UserData
 * and then posts a PayResultEvent.
 */
package com.valleza.indin.third.im.policy;

import android.text.TextUtils;

import com.valleza.indin.third.im.JsonToObj;

import app.core.UserData;
import app.event2.MessageEvent;
import app.event2.PayResultEvent;
import app.event2.RxBus;
import app.media.AppUtils;
import com.orhanobut.logger.Logger;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtil {
    /**
     * Only text, image, voice and rich-content messages carry an extra here. Any other type, or
     * null content, yields null.
     */
    public static String getMessageExtra(Message mms) {
        MessageContent content = mms.getContent();
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getExtra();
        }
        if (content instanceof ImageMessage) {
            return ((ImageMessage) content).getExtra();
        }
        if (content instanceof VoiceMessage) {
            return ((VoiceMessage) content).getExtra();
        }
        return content instanceof RichContentMessage ? ((RichContentMessage) content).getExtra() : null;
    }

    /**
     * Being static and synchronized, every call holds the lock on MessageUtil.class, so messages
     * are handled one at a time.
     */
    public static synchronized void manageExtra(Message mms, boolean isForeground) {
        JSONObject target = null;
        String extra = getMessageExtra(mms);
        if (TextUtils.isEmpty(extra)) {
        } else if (AppUtils.isJson(extra)) {
            try {
                target = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure is only logged and nothing is dispatched.
                return;
            }
            // The keys are tested in this order, so a message with jumptype is dropped even if it
            // also has extratype or dataChangeType. isNull is also true for a key whose value is
            // JSON null.
            if (!target.isNull("jumptype")) {
            } else if (!target.isNull("extratype")) {
                Logger.d("targetId:" + mms.getSenderUserId() + " extra :" + target.toString());
                MessageEvent event = new MessageEvent(MessageUtil.class.getName());
                event.setTargetId(mms.getSenderUserId());
                event.setMessageId(mms.getMessageId());
                event.setMessageExtra(JsonToObj.jsonToSendMessageExtra(target));
                RxBus.getInstance().post(event);
            } else if (!target.isNull("dataChangeType") && isForeground) {
                onDataChange(target);
            }
        }
    }

    public static void onDataChange(JSONObject target) {
        Logger.i("PaySuccessNotification:收到推送" + target.toString());
        // A missing key gives an empty string, which matches no branch below, but the
        // PayResultEvent is still posted with payType defaulting to 0.
        String dataChangeType = target.optString("dataChangeType");
        if (TextUtils.equals(dataChangeType, "VIPSuccess")) {
            String endTime = target.optString("VIPTime");
            UserData.getInstance().setVipLevel(1);
            UserData.getInstance().setVipEndTime(endTime);
        } else if (TextUtils.equals(dataChangeType, "buyCoinSuccess")) {
            double coin = target.optDouble("remainFCoin", 0.0d);
            // 0 is also the default for a missing key, so a real zero balance is never written.
            if (coin != 0.0d) {
                UserData.getInstance().setFcoin(coin);
            }
        } else if (TextUtils.equals(dataChangeType, "buyStampSuccess")) {
            double stamp = target.optDouble("remainStamp", 0.0d);
            if (stamp != 0.0d) {
                // The cast drops the fraction: 3.7 is stored as 3.
                UserData.getInstance().setStamp((int) stamp);
            }
        }
        // This event is posted for every dataChangeType, including unknown ones.
        PayResultEvent payResultEvent = new PayResultEvent(MessageUtil.class.getName());
        payResultEvent.setPayType(target.optInt("payType"));
        payResultEvent.setText(dataChangeType);
        RxBus.getInstance().post(payResultEvent);
    }
}
