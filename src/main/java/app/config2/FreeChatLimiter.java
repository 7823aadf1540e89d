/*
 * Limits free chats to a number of distinct peers (FREE_CHAT_PERSON) and a number of messages per
 * peer (FREE_CHAT_COUNT), both written by ConfigRepository.applyConfig. A per-peer sent count is
 * kept in a stored map. onMessageSent feeds recordChat for sent text, voice or image messages, and
 * attachHandwriteExtra tags an outgoing message while free chat to its target is still allowed.
 */
package app.config2;

import android.text.TextUtils;

import com.valleza.indin.app.App;
import com.valleza.indin.third.im.policy.MessageUtil;

import app.core.UserData;
import app.event2.OverChatLimitEvent;
import app.event2.RxBus;
import app.media.ConfigPreferences;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Map;

public class FreeChatLimiter {
    public static final String FREE_CHAT_COUNT = "freeChatCount";
    public static final String FREE_CHAT_PERSON = "freeChatPerson";
    public static final String CHAT_MAP = "chatMap";

    /**
     * Example with 3 peers and 5 messages allowed and a map of {a=5, b=2}: a gets false because 5
     * is not below 5, b gets true, and an unseen c gets true because 2 entries are below 3. Once 3
     * peers are stored, any new peer gets false.
     */
    public static boolean canFreeChat(String userId) {
        int personCount = getFreeChatPerson();
        int chatCount = getFreeChatCount();

        // If either limit is 0 or below, which is also the stored default, free chat is off
        // entirely.
        if (personCount <= 0 || chatCount <= 0) {
            return false;
        }

        Map<String, Integer> map = getChatMap();
        if (map.containsKey(userId)) {
            Integer count = map.get(userId);
            return count == null || count < chatCount;
        }

        return map.size() < personCount;
    }

    public static void recordChat(String userId) {
        Map<String, Integer> map = getChatMap();
        Integer count = map.get(userId);
        int chatCount = getFreeChatCount();
        // An unseen peer is always added with a count of 1, whatever the limits; a known peer
        // stops counting once it reaches the per-peer limit.
        if (count == null || count < chatCount) {
            map.put(userId, count != null ? count + 1 : 1);
            saveChatMap(map);
        }

        // This check runs after the write, so the event fires on the message that used up the
        // allowance, and it fires only for non-VIP users.
        if (!UserData.isVip() && !canFreeChat(userId)) {
            RxBus.getInstance().post(new OverChatLimitEvent(SettingsStore.class.getName()));
        }
    }

    public static void setFreeChatCount(int freeChatCount) {
        ConfigPreferences.putInt(App.context, FREE_CHAT_COUNT, freeChatCount);
    }

    public static int getFreeChatCount() {
        return ConfigPreferences.getInt(App.context, FREE_CHAT_COUNT, 0);
    }

    public static void setFreeChatPerson(int freeChatPerson) {
        ConfigPreferences.putInt(App.context, FREE_CHAT_PERSON, freeChatPerson);
    }

    public static int getFreeChatPerson() {
        return ConfigPreferences.getInt(App.context, FREE_CHAT_PERSON, 0);
    }

    public static Map<String, Integer> getChatMap() {
        return ConfigPreferences.getIntMap(App.context, CHAT_MAP);
    }

    public static void saveChatMap(Map<String, Integer> map) {
        ConfigPreferences.setIntMap(App.context, CHAT_MAP, map);
    }

    public static Message attachHandwriteExtra(Message message) {
        // Returns null when the message already carries an extra or when free chat to the target
        // is used up, so callers can tell the message was left untagged.
        if (!TextUtils.isEmpty(MessageUtil.getMessageExtra(message)) || !canFreeChat(message.getTargetId())) {
            return null;
        }

        MessageContent messageContent = message.getContent();
        // Content other than text, voice and image is returned without an extra. Since
        // onMessageSent counts only content whose extra is empty, a message tagged here is not
        // counted there.
        String extraContent = MessageJsonBuilder.buildExtraType("handwrite_relationship");
        if (messageContent instanceof TextMessage) {
            ((TextMessage) messageContent).setExtra(extraContent);
        } else if (messageContent instanceof VoiceMessage) {
            ((VoiceMessage) messageContent).setExtra(extraContent);
        } else if (messageContent instanceof ImageMessage) {
            ((ImageMessage) messageContent).setExtra(extraContent);
        }
        return message;
    }

    public static void onMessageSent(Message message) {
        // Messages that are not yet sent, or that failed, never count toward the limits.
        if (Message.SentStatus.SENT.equals(message.getSentStatus())) {
            MessageContent messageContent = message.getContent();
            // Only text, voice and image messages without an extra are counted
            boolean isExtraEmpty = false;
            if (messageContent instanceof TextMessage) {
                isExtraEmpty = TextUtils.isEmpty(((TextMessage) messageContent).getExtra());
            } else if (messageContent instanceof VoiceMessage) {
                isExtraEmpty = TextUtils.isEmpty(((VoiceMessage) messageContent).getExtra());
            } else if (messageContent instanceof ImageMessage) {
                isExtraEmpty = TextUtils.isEmpty(((ImageMessage) messageContent).getExtra());
            }

            if (isExtraEmpty) {
                FreeChatLimiter.recordChat(message.getTargetId());
            }
        }
    }
}
