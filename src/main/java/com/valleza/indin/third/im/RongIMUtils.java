package com.valleza.indin.third.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valleza.indin.third.im.policy.MessageUtil;
import com.valleza.indin.third.im.policy.SpecialMessageUtil;
import com.valleza.indin.third.im.provider.CustomizeMessageItemProvider;
import com.valleza.indin.third.im.provider.IMGCustomizeMessageItemProvider;

import app.chat.PrivateMsgManager;
import app.core.UserData;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 融云IM的封装：初始化、连接、会话和消息的常用操作
 */
public class RongIMUtils {
    /**
     * Customer service (system) accounts have ids starting with this, e.g. "KEFU149881665023342".
     */
    public static final String SYSTEM_ID_PREFIX = "KEFU";

    public interface Callback<T> {
        void onSuccess(T result);

        void onFail(String msg);
    }

    /**
     * Starts the kit, registers the providers of the app's own message bodies and hands every
     * received message to the app's handlers.
     */
    public static void init(Context context) {
        RongIM.init(context);
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new IMGCustomizeMessageItemProvider());
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                return handleReceivedMessage(message, left);
            }
        });
    }

    /**
     * Commands and special (recall / inputting) messages are consumed by their handlers; any other
     * message updates the unread count, has its extra handled and goes on to PrivateMsgManager.
     */
    static boolean handleReceivedMessage(Message message, int left) {
        MessageContent content = message.getContent();
        if (content instanceof CommandMessage) {
            CommandMessageUtil.handleCommandMessage(message, (CommandMessage) content);
            return true;
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            if (SpecialMessageUtil.handleSpecialMessage(message, left)) {
                return true;
            }
            SpecialMessageUtil.resetReceiveMessageStatus(message);
            MessageUtil.manageExtra(message, true);
        }
        return PrivateMsgManager.getInstance().onReceived(message, left);
    }

    /**
     * Connects with the signed-in user's IM token; once connected the user's own profile goes into
     * the user-info cache.
     */
    public static void connect() {
        RongIM.connect(UserData.getInstance().getRctoken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.e("RongIM connect: token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Logger.d("RongIM connected: " + userId);
                UserData user = UserData.getInstance();
                refreshUserInfo(userId, user.getName(), user.getHeadUrl());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.e("RongIM connect: " + errorCode.getMessage());
            }
        });
    }

    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public static boolean isSystemId(String userId) {
        return userId != null && userId.startsWith(SYSTEM_ID_PREFIX);
    }

    public static void getTotalUnreadMsgCount(final Callback<Integer> callback) {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                callback.onSuccess(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onFail(errorCode.getMessage());
            }
        });
    }

    public static void setConversationToTop(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().setConversationToTop(type, targetId, true, null);
    }

    public static void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        RongIM.getInstance().startConversation(context, type, targetId, title);
    }

    public static void refreshUserInfo(String userId, String name, String headUrl) {
        Uri portrait = TextUtils.isEmpty(headUrl) ? null : Uri.parse(headUrl);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, portrait));
    }

    /**
     * Sends a private text message carrying the extra; the callback gets the message id.
     */
    public static void sendTextMessage(String targetId, String content, String extra, final Callback<Integer> callback) {
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(extra);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        RongIM.getInstance().sendMessage(message, content, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message.getMessageId());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getMessage());
                }
            }
        });
    }

    /**
     * The private conversation's newest messages, newest first.
     */
    public static void getLastestMsg(String targetId, int count, final Callback<List<? extends Message>> callback) {
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, count,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        callback.onSuccess(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onFail(errorCode.getMessage());
                    }
                });
    }
}
