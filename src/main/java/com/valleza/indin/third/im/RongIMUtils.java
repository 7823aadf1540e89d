package com.valleza.indin.third.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valleza.indin.model.entity.RongUserInfoBean;
import com.valleza.indin.model.entity.VideoCallEndMessage;
import com.valleza.indin.third.im.policy.MessageUtil;
import com.valleza.indin.third.im.policy.SpecialMessageUtil;
import com.valleza.indin.third.im.provider.CustomizeMessageItemProvider;
import com.valleza.indin.third.im.provider.IMGCustomizeMessageItemProvider;
import com.valleza.indin.third.im.provider.IMGMessage;
import com.valleza.indin.third.im.provider.MyPrivateConversationProvider;

import app.chat.PrivateMsgManager;
import app.config2.FreeChatLimiter;
import app.config2.StampChatHelper;
import app.core.UserData;
import app.event2.OverChatLimitEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.net2.BaseResultObserver;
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
     * Before a private message goes out: once the free chats with that person are used up, a VIP
     * user's own message takes a stamp where chatting takes stamps; with no stamp left it is not
     * sent and the over-limit event asks for stamps. Once sent, it counts against the free chats.
     */
    static final RongIM.OnSendMessageListener SEND_MESSAGE_LISTENER = new RongIM.OnSendMessageListener() {
        @Override
        public Message onSend(Message message) {
            if (message.getConversationType() != Conversation.ConversationType.PRIVATE
                    || !TextUtils.isEmpty(MessageUtil.getMessageExtra(message))
                    || !StampChatHelper.canSendStampChat(message.getTargetId())) {
                return message;
            }
            if (UserData.getInstance().getStamp() < 1) {
                RxBus.getInstance().post(new OverChatLimitEvent(RongIMUtils.class.getName()));
                return null;
            }
            return StampChatHelper.consumeStamp(message);
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
            if (errorCode == null && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                FreeChatLimiter.onMessageSent(message);
            }
            return false;
        }
    };

    /**
     * Starts the kit, registers the app's own message bodies with their providers and the
     * conversation-list rows, asks /getRongUserInfo for the users the kit doesn't know yet, and
     * hands every message sent to the send rules and every received one to the app's handlers.
     */
    public static void init(Context context) {
        RongIM.init(context);
        RongIMClient.registerMessageType(IMGMessage.class);
        RongIMClient.registerMessageType(VideoCallEndMessage.class);
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new IMGCustomizeMessageItemProvider());
        RongIM.getInstance().registerConversationTemplate(new MyPrivateConversationProvider());
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                refreshUserInfo(userId);
                return null;
            }
        }, true);
        RongIM.getInstance().setSendMessageListener(SEND_MESSAGE_LISTENER);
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

    /**
     * Fetches the user's name and head image from /getRongUserInfo into the kit's user-info cache.
     */
    public static void refreshUserInfo(String userId) {
        ServiceHolder.Companion.getService().getRongUserInfo(userId).subscribe(new BaseResultObserver<RongUserInfoBean>(null) {
            @Override
            public void doOnSuccess(RongUserInfoBean data, String msg) {
                refreshUserInfo(data.getUser_id(), data.getName(), data.getHead_url());
            }
        });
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
