// Stand-in for RongCloud IMLib's model.Conversation (IMLib can't be had): its conversation types, each with
// the lower-case name the SDK uses, and a conversation-list entry as the in-memory store (RongIMClient)
// hands it out: target, unread count, pinned flag and the latest message.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        /** The type named by getName(), or null. */
        public static ConversationType setValue(String name) {
            for (ConversationType type : values()) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private int unreadMessageCount;
    private boolean top;
    private int latestMessageId;
    private MessageContent latestMessage;
    private String senderUserId;
    private Message.SentStatus sentStatus;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** Takes the latest-message fields from the given message (null clears them). */
    public void setLatestMessage(Message message) {
        latestMessageId = message == null ? 0 : message.getMessageId();
        latestMessage = message == null ? null : message.getContent();
        senderUserId = message == null ? null : message.getSenderUserId();
        sentStatus = message == null ? null : message.getSentStatus();
        sentTime = message == null ? 0 : message.getSentTime();
    }
}
