/*
 * Intercepts incoming IM messages whose extra JSON carries an "extratype" tag and replays them
 * with timed effects instead of showing them at once. handleSpecialMessage parses the tag and
 * routes to the recall, inputting or input-recall handler. The inputting path deletes the stored
 * message, shows a typing title in the open conversation and, after inputTime seconds, inserts the
 * content again through doInputtingMessage. The recall path schedules doRecallMessage only while
 * the sender's conversation is in front; after recallDelay seconds that step either recalls the
 * message through the SDK or swaps it for a local notice. Each delayed step runs once on its own
 * java.util.Timer thread.
 */
package com.valleza.indin.third.im.policy;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.module.message.conversation.ConversationActivity;
import com.valleza.indin.third.im.CommandMessageUtil;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.widget.floatingview.FloatingUtils;

import app.config2.SettingsStore;
import app.core.UserData;
import app.event2.CountEvent;
import app.event2.RxBus;
import app.event2.TargetTitleEvent;
import app.media.AppUtils;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialMessageUtil {
    /**
     * These three values are matched against the "extratype" field in handleSpecialMessage.
     */
    public static final String INPUTTING_MESSAGE_TAG = "inputting_message";
    public static final String RECALL_MESSAGE_TAG = "recall_message";
    public static final String INPUT_RECALL_MESSAGE_TAG = "input_recall_message";

    /**
     * After inputTime seconds (5 gives 5000 ms), inserts the content as a received private message
     * from targetId. inputTime must not be negative, because Timer.schedule rejects a negative
     * delay. A recallDelay above zero chains into the recall step once the insert succeeds.
     */
    public static void doInputtingMessage(final String targetId, final MessageContent messageContent, final int left, final int inputTime, final int recallDelay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Clears the extra on the four listed content types so the inserted copy no longer
                // carries the special-message JSON; other content types keep theirs.
                if (messageContent instanceof TextMessage) {
                    ((TextMessage) messageContent).setExtra(null);
                } else if (messageContent instanceof VoiceMessage) {
                    ((VoiceMessage) messageContent).setExtra(null);
                } else if (messageContent instanceof ImageMessage) {
                    ((ImageMessage) messageContent).setExtra(null);
                } else if (messageContent instanceof RichContentMessage) {
                    ((RichContentMessage) messageContent).setExtra(null);
                }
                // 将消息插入到数据库中
                RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE,
                        targetId, targetId, messageContent,
                        new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                // Writes the original received status back onto the new row and
                                // refreshes the unread count.
                                resetReceiveMessageStatus(message);
                                // With the recall strategy on, text goes to
                                // CommandMessageUtil.showRecallMessage instead of the system
                                // notification.
                                if (SettingsStore.isRecallStrategy() && messageContent instanceof TextMessage) {
                                    CommandMessageUtil.showRecallMessage(targetId, ((TextMessage) messageContent).getContent());
                                } else {
                                    MessageNotificationManager.getInstance().notifyIfNeed(RongContext.getInstance(), message, left);
                                }
                                // Only the input-recall path passes a positive recallDelay; the
                                // plain inputting path passes -1. handleRecallMessage then
                                // receives the positive inputTime, so it skips notifying a second
                                // time.
                                if (recallDelay > 0) {
                                    // 输入消息撤回
                                    handleRecallMessage(message, left, inputTime, recallDelay);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                // When the delay ends and this sender's conversation is still in front, a null
                // title undoes the typing title set in handleInputtingMessage.
                if (TextUtils.equals(AppUtils.getTopActivityName(App.context), ConversationActivity.class.getCanonicalName()) && TextUtils.equals(targetId, App.getTitleText())) {
                    sendResetConversationTitleEvent(targetId, null);
                }
                // Cancelling the timer lets its thread end after this single run.
                this.cancel();
                timer.cancel();
            }
        }, inputTime * 1000);
    }

    /**
     * Runs after recallDelay seconds; the caller has already checked that the sender's
     * conversation is in front.
     */
    public static void doRecallMessage(final Message message, int recallDelay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A message with a server UId is recalled through the SDK. Without one, the recall
                // is emulated locally: delete the message, then insert a notice at the same sent
                // time, with the current user as sender.
                if (!TextUtils.isEmpty(message.getUId())) {
                    RongIM.getInstance().recallMessage(message, App.context.getString(R.string.conversation_recall_message));
                } else {
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(App.context.getString(R.string.conversation_recall_message));
                    RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), String.valueOf(UserData.getInstance().getUserId()), informationNotificationMessage, message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(final Message message1) {
                            // Looks at the five most recent messages to find any that are newer
                            // than the notice.
                            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, message1.getTargetId(), 5, new RongIMClient.ResultCallback<List<Message>>() {
                                @Override
                                public void onSuccess(List<Message> messages) {
                                    // Sorts oldest first, so newer messages are inserted again in
                                    // time order.
                                    Collections.sort(messages, new Comparator<Message>() {
                                        @Override
                                        public int compare(Message o1, Message o2) {
                                            if (o1.getSentTime() < o2.getSentTime()) {
                                                return -1;
                                            } else if (o1.getSentTime() > o2.getSentTime()) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });
                                    if (messages == null || messages.isEmpty()) return;
                                    for (Message message2 : messages) {
                                        // Skips the notice itself.
                                        if (message2.getMessageId() == message1.getMessageId()) continue;
                                        // Only messages sent strictly later are moved. With the
                                        // notice at t=1000 and messages at 900, 1000 and 1200,
                                        // only the one at 1200 is deleted and inserted again, with
                                        // the same content and sent time.
                                        if (message2.getSentTime() > message1.getSentTime() && message2.getSentTime() > message1.getSentTime()) {
                                            RongIM.getInstance().deleteMessages(new int[]{message2.getMessageId()}, null);
                                            // A received message is inserted again with the target
                                            // as sender and has its status restored. A sent one
                                            // uses the current user id as sender and has no
                                            // callback.
                                            if (message2.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                                                RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, message2.getTargetId(), message2.getTargetId(), message2.getContent(), message2.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                                                    @Override
                                                    public void onSuccess(Message message) {
                                                        resetReceiveMessageStatus(message);
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                                    }
                                                });
                                            } else {
                                                RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, message2.getTargetId(), String.valueOf(UserData.getInstance().getUserId()), message2.getContent(), message2.getSentTime(), null);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
                this.cancel();
                timer.cancel();
            }
        }, recallDelay * 1000);
    }

    /**
     * Input-recall reuses the inputting path. The recall is scheduled later from
     * doInputtingMessage, once the delayed insert has succeeded.
     */
    public static void handleInputRecallMessage(Message message, int left, int inputTime, int recallDelay) {
        // 输入撤回消息
        handleInputtingMessage(message, left, inputTime, recallDelay);
    }

    /**
     * The message is removed at once and shown again only after inputTime seconds, which makes it
     * look as if the sender is typing.
     */
    public static void handleInputtingMessage(Message message, int left, int inputTime, int recallDelay) {
        // 删除正在输入消息
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        // The title changes only when ConversationActivity is on top and its title text equals the
        // sender id.
        if (TextUtils.equals(AppUtils.getTopActivityName(App.context), ConversationActivity.class.getCanonicalName()) && TextUtils.equals(message.getSenderUserId(), App.getTitleText())) {
            // Voice content gets the "saying" text; every other type gets "inputting".
            String title = message.getContent() instanceof VoiceMessage ? App.context.getString(R.string.conversation_other_is_saying) : App.context.getString(R.string.conversation_other_is_inputting);
            sendResetConversationTitleEvent(message.getSenderUserId(), title);
        }
        doInputtingMessage(message.getSenderUserId(), message.getContent(), left, inputTime, recallDelay);
    }

    /**
     * Called directly for recall_message (inputTime -1) or from doInputtingMessage (inputTime >
     * 0).
     */
    public static void handleRecallMessage(Message message, int left, int inputTime, int recallDelay) {
        // A non-positive inputTime means the message arrived directly and has not been announced
        // yet. The inputting path has already notified the user.
        if (inputTime <= 0) {
            // 没有输入阶段，直接提醒
            if (SettingsStore.isRecallStrategy() && message.getContent() instanceof TextMessage) {
                CommandMessageUtil.showRecallMessage(message.getTargetId(), ((TextMessage) message.getContent()).getContent());
            } else {
                MessageNotificationManager.getInstance().notifyIfNeed(RongContext.getInstance(), message, left);
            }
        }
        // If the user is not viewing this sender's conversation, no recall is scheduled and the
        // message stays.
        if (TextUtils.equals(AppUtils.getTopActivityName(App.context), ConversationActivity.class.getCanonicalName()) && TextUtils.equals(message.getSenderUserId(), App.getTitleText())) {
            doRecallMessage(message, recallDelay);
        }
    }

    /**
     * Returns true when the message was consumed by a special path. It returns false for an empty
     * extra, unparseable JSON, a missing or unknown extratype, or vip7day while content audit is
     * off. For example, {"extratype":"input_recall_message","input_time":2} gives inputTime 2 and
     * the default recallDelay 3.
     */
    public static boolean handleSpecialMessage(Message message, int left) {
        String extra = MessageUtil.getMessageExtra(message);
        if (TextUtils.isEmpty(extra)) return false;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (!jsonObject.isNull("extratype")) {
                String extraType = jsonObject.optString("extratype");
                if (TextUtils.equals(extraType, RECALL_MESSAGE_TAG)) {
                    // 撤回消息
                    int recallDelay = jsonObject.optInt("recall_delay", 3);
                    // The -1 inputTime tells handleRecallMessage to notify immediately.
                    handleRecallMessage(message, left,-1, recallDelay);
                    return true;
                } else if (TextUtils.equals(extraType, INPUTTING_MESSAGE_TAG)) {
                    // 正在输入消息
                    int inputTime = jsonObject.optInt("input_time", 5);
                    // The -1 recallDelay stops doInputtingMessage from chaining a recall.
                    handleInputtingMessage(message, left, inputTime, -1);
                    return true;
                } else if (TextUtils.equals(extraType, INPUT_RECALL_MESSAGE_TAG)) {
                    // 输入撤回消息
                    int inputTime = jsonObject.optInt("input_time", 5);
                    int recallDelay = jsonObject.optInt("recall_delay", 3);
                    handleInputRecallMessage(message, left, inputTime, recallDelay);
                    return true;
                } else if (TextUtils.equals(extraType, "vip7day") && SettingsStore.isContentAudit()) {
                    //使vip7day的消息不入库
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    // The message is deleted and reported as handled only while content audit is
                    // on.
                    return true;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves the message's received status, then on success recomputes the total unread count. It
     * pushes that count to the floating window and posts it as a CountEvent. An error from the
     * status write is only logged.
     */
    public static void resetReceiveMessageStatus(Message message) {
        RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.d(e.getMessage());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                RongIMUtils.getTotalUnreadMsgCount(new RongIMUtils.Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        FloatingUtils.setFloatingWindow(integer);
                        CountEvent event = new CountEvent(SpecialMessageUtil.class.getName());
                        event.setCount(integer);
                        RxBus.getInstance().post(event);
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            }
        });
    }

    /**
     * Posts a TargetTitleEvent for the conversation with id name. A null title asks listeners to
     * restore the normal title.
     */
    public static void sendResetConversationTitleEvent(String name, String title) {
        TargetTitleEvent titleEvent = new TargetTitleEvent(SpecialMessageUtil.class.getName());
        titleEvent.setTargetId(name);
        titleEvent.setTitle(title);
        RxBus.getInstance().post(titleEvent);
    }
}
