/*
 * Keeps the stamp chat settings written by ConfigRepository.applyConfig and decides when a message
 * is paid for with a stamp. canSendStampChat combines the VIP and system-peer checks with
 * FreeChatLimiter, and consumeStamp tags the message and takes one stamp off the local balance.
 */
package app.config2;

import android.text.TextUtils;

import com.valleza.indin.app.App;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.im.policy.MessageUtil;

import app.core.UserData;
import app.media.ConfigPreferences;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class StampChatHelper {
    public static final String USE_STAMP_CHAT_KEY = "stamp_use_stamp_chat";
    public static final String STAMP_ENTER_KEY = "stamp_enter";
    public static final String STAMP_UNIT_PRICE_KEY = "stamp_unit_price";

    public static boolean canUseStampFor(String userId) {
        // System peers are never stamp targets, and only VIP users qualify.
        return isUseStampChat() && !RongIMUtils.isSystemId(userId) && UserData.isVip();
    }

    public static boolean isUseStampChat() {
        return ConfigPreferences.getBoolean(App.context, USE_STAMP_CHAT_KEY, false);
    }

    public static int getStampEnter() {
        return ConfigPreferences.getInt(App.context, STAMP_ENTER_KEY, 0);
    }

    public static String getStampUnitPrice() {
        // An empty string means that no price has been stored yet.
        return ConfigPreferences.getString(App.context, STAMP_UNIT_PRICE_KEY, "");
    }

    public static void setUseStampChat(int flag) {
        // Only 1 turns stamp chat on; 0, 2 or any other value stores false.
        ConfigPreferences.putBoolean(App.context, USE_STAMP_CHAT_KEY, flag == 1);
    }

    public static void setStampEnter(int flag) {
        ConfigPreferences.putInt(App.context, STAMP_ENTER_KEY, flag);
    }

    public static void setStampUnitPrice(String price) {
        ConfigPreferences.putString(App.context, STAMP_UNIT_PRICE_KEY, price);
    }

    public static boolean canSendStampChat(String userId) {
        // A stamp is used only once the free allowance for this peer is exhausted.
        return canUseStampFor(userId) && !FreeChatLimiter.canFreeChat(userId);
    }

    public static Message consumeStamp(Message message) {
        // A message that already carries an extra gets null and costs no stamp.
        if (!TextUtils.isEmpty(MessageUtil.getMessageExtra(message))) {
            return null;
        }

        MessageContent messageContent = message.getContent();
        String extraContent = MessageJsonBuilder.buildUseStampExtra("1");
        if (messageContent instanceof TextMessage) {
            ((TextMessage) messageContent).setExtra(extraContent);
        } else if (messageContent instanceof VoiceMessage) {
            ((VoiceMessage) messageContent).setExtra(extraContent);
        } else if (messageContent instanceof ImageMessage) {
            ((ImageMessage) messageContent).setExtra(extraContent);
        }
        message.setContent(messageContent);
        // Only the local balance drops by one; a later money or config response replaces it with
        // the server value.
        UserData.getInstance().setStamp(UserData.getInstance().getStamp() - 1);
        return message;
    }
}
