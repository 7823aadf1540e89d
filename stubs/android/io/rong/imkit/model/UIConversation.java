// Stand-in for RongCloud IMKit's model.UIConversation (RongCloud IMKit/IMLib can't be had here): a
// conversation as a row of the conversation list shows it: target, latest message, its sender, status and
// time, unread count.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Takes a one-time copy of the Conversation's fields in obtain, so later setter calls on that
 * Conversation don't reach this row; only the sent status can change afterwards.
 */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String conversationSenderId;
    private MessageContent messageContent;
    private Message.SentStatus sentStatus;
    private long uiConversationTime;
    private int unReadMessageCount;

    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.conversationTargetId = conversation.getTargetId();
        ui.conversationSenderId = conversation.getSenderUserId();
        ui.messageContent = conversation.getLatestMessage();
        ui.sentStatus = conversation.getSentStatus();
        ui.uiConversationTime = conversation.getSentTime();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}
