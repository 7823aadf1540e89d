// Stand-in for RongCloud IMLib's RongIMClient (RongCloud IMKit/IMLib can't be had here, nor its server). It
// keeps conversations and messages in memory for real: sending stores the message (id, sent status, sent
// time, unique id) and answers the send callback; inserts, deletes, recalls and status changes act on the
// store; unread counts come from the received messages not yet read; the conversation list is pinned first,
// then newest first. A message from another party enters through onReceived(Message, int), the path the
// SDK's connection drives: it is stored and handed to the app's OnReceiveMessageListener.
// There is no server to issue tokens: connect takes the token as the id of the user it was issued for.
// Kit parts that show a conversation add themselves with addOnReceiveMessageListener and hear of every
// message that enters the store (sent, inserted, received or recalled), so the open list stays current.
// Only bodies of the kit's own types and of the types the app registers (registerMessageType) are kept.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Answers every callback on the caller's thread before the call returns, and no send can fail for
 * lack of a network, unlike the SDK, whose calls go through RongCloud's servers and answer later.
 */
public class RongIMClient {

    /**
     * Only three codes here; the SDK's ErrorCode has many more, among them network and server
     * failures.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        PARAMETER_ERROR(1, "invalid parameter"),
        NOT_CONNECTED(2, "not connected");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages follow in this batch. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static final Set<Class<? extends MessageContent>> MESSAGE_TYPES = new CopyOnWriteArraySet<>(Arrays.asList(
            TextMessage.class, ImageMessage.class, VoiceMessage.class, RichContentMessage.class,
            InformationNotificationMessage.class, CommandMessage.class));

    private final Map<Integer, Message> messages = new LinkedHashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<OnReceiveMessageListener> watchers = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Makes the app's own body type known; it needs its MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no MessageTag");
        }
        MESSAGE_TYPES.add(type);
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = token;
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public synchronized void disconnect() {
        currentUserId = null;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener watcher) {
        watchers.add(watcher);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener watcher) {
        watchers.remove(watcher);
    }

    /**
     * A message from another party arrives: it is stored as received (unread unless its status says
     * otherwise) and handed to the app's listener, whose answer is returned.
     */
    public boolean onReceived(Message message, int left) {
        long now = System.currentTimeMillis();
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        if (message.getReceivedStatus() == null) {
            message.setReceivedStatus(new Message.ReceivedStatus(0));
        }
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        if (message.getSentTime() == 0) {
            message.setSentTime(now);
        }
        message.setReceivedTime(now);
        if (message.getUId() == null) {
            message.setUId(UUID.randomUUID().toString());
        }
        store(message);
        OnReceiveMessageListener listener = receiveMessageListener;
        boolean handled = listener != null && listener.onReceived(message, left);
        tellWatchers(message, left);
        return handled;
    }

    /**
     * pushContent and pushData are ignored here; in the SDK they shape the remote push
     * notification shown to a receiver who is offline.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getTargetId() == null
                || message.getConversationType() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(getCurrentUserId());
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        store(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        synchronized (this) {
            message.setSentStatus(Message.SentStatus.SENT);
            message.setUId(UUID.randomUUID().toString());
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        tellWatchers(message, 0);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(getCurrentUserId());
        message.setSentStatus(sentStatus);
        insert(message, sentTime, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
        message.setReceivedTime(System.currentTimeMillis());
        insert(message, sentTime, callback);
    }

    private void insert(Message message, long sentTime, ResultCallback<Message> callback) {
        if (message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        message.setSentTime(sentTime > 0 ? sentTime : System.currentTimeMillis());
        store(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
        tellWatchers(message, 0);
    }

    /** The conversation's newest messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            for (Message message : messages.values()) {
                if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                    list.add(message);
                }
            }
        }
        Collections.sort(list, NEWEST_FIRST);
        if (count >= 0 && list.size() > count) {
            list = new ArrayList<>(list.subList(0, count));
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            for (int id : messageIds) {
                Message removed = messages.remove(id);
                if (removed != null) {
                    Conversation conversation = conversations.get(key(removed.getConversationType(), removed.getTargetId()));
                    if (conversation != null) {
                        refresh(conversation);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** The message's body becomes a notice carrying pushContent. */
    public void recallMessage(Message message, String pushContent) {
        Message stored;
        synchronized (this) {
            stored = message == null ? null : messages.get(message.getMessageId());
            if (stored != null) {
                stored.setContent(InformationNotificationMessage.obtain(pushContent));
                refresh(conversations.get(key(stored.getConversationType(), stored.getTargetId())));
            }
        }
        if (stored != null) {
            tellWatchers(stored, 0);
        }
    }

    public void setMessageSentStatus(int messageId, Message.SentStatus sentStatus, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Message message = messages.get(messageId);
            found = message != null;
            if (found) {
                message.setSentStatus(sentStatus);
                refresh(conversations.get(key(message.getConversationType(), message.getTargetId())));
            }
        }
        answer(found, callback);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                         ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Message message = messages.get(messageId);
            found = message != null && receivedStatus != null;
            if (found) {
                message.setReceivedStatus(receivedStatus);
                refresh(conversations.get(key(message.getConversationType(), message.getTargetId())));
            }
        }
        answer(found, callback);
    }

    /** Marks every received message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Message message : messages.values()) {
                if (message.getConversationType() == type && message.getTargetId().equals(targetId)
                        && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    message.getReceivedStatus().setRead();
                }
            }
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                refresh(conversation);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Drops the conversation from the list; its messages stay and a new one brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversationOf(type, targetId).setTop(isTop);
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Pinned conversations first, then by their latest message, newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            count = conversation == null ? 0 : conversation.getUnreadMessageCount();
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (this) {
            for (Conversation conversation : conversations.values()) {
                count += conversation.getUnreadMessageCount();
            }
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    private static final Comparator<Message> NEWEST_FIRST = new Comparator<Message>() {
        @Override
        public int compare(Message a, Message b) {
            int byTime = Long.compare(b.getSentTime(), a.getSentTime());
            return byTime != 0 ? byTime : Integer.compare(b.getMessageId(), a.getMessageId());
        }
    };

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static boolean hasFlag(MessageContent content, int flag) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & flag) == flag;
    }

    /** Keeps a known body whose tag says so, gives it an id and brings its conversation into the list. */
    private synchronized void store(Message message) {
        if (!MESSAGE_TYPES.contains(message.getContent().getClass())
                || !hasFlag(message.getContent(), MessageTag.ISPERSISTED)) {
            return;
        }
        message.setMessageId(nextMessageId++);
        messages.put(message.getMessageId(), message);
        refresh(conversationOf(message.getConversationType(), message.getTargetId()));
    }

    private Conversation conversationOf(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    /** Recomputes the conversation's unread count and latest message from the store. */
    private void refresh(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        Message latest = null;
        int unread = 0;
        for (Message message : messages.values()) {
            if (message.getConversationType() != conversation.getConversationType()
                    || !message.getTargetId().equals(conversation.getTargetId())) {
                continue;
            }
            if (latest == null || NEWEST_FIRST.compare(message, latest) < 0) {
                latest = message;
            }
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && !message.getReceivedStatus().isRead()
                    && hasFlag(message.getContent(), MessageTag.ISCOUNTED)) {
                unread++;
            }
        }
        conversation.setLatestMessage(latest);
        conversation.setUnreadMessageCount(unread);
    }

    private void tellWatchers(Message message, int left) {
        for (OnReceiveMessageListener watcher : watchers) {
            watcher.onReceived(message, left);
        }
    }

    private static void answer(boolean found, ResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        if (found) {
            callback.onSuccess(true);
        } else {
            callback.onError(ErrorCode.PARAMETER_ERROR);
        }
    }
}
