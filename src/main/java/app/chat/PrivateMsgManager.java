/*
 * Routes incoming RongIM messages to screen listeners held on one shared instance. onReceived
 * sends private messages to privateListener and chat-room messages to chatRoomListener, then hands
 * every message to HostComm whatever its type.
 */
package app.chat;

import app.host.comm.HostComm;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class PrivateMsgManager {
    public static final String TAG = "PrivateMsgManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static final PrivateMsgManager INSTANCE = new PrivateMsgManager();

    public ChatRoomListener chatRoomListener;
    public PrivateListener privateListener;

    public static PrivateMsgManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the chat-room listener is dropped; privateListener keeps its value.
     */
    public void clear() {
        chatRoomListener = null;
    }

    public void setChatRoomListener(ChatRoomListener listener) {
        chatRoomListener = listener;
    }

    /**
     * A listener left null is skipped without error, and the result is always false.
     */
    public boolean onReceived(Message message, int left) {
        Conversation.ConversationType type = message.getConversationType();
        if (type == Conversation.ConversationType.PRIVATE) {
            message.getContent().getUserInfo();
            if (privateListener != null) {
                privateListener.onPrivateMessage(message);
            }
        } else if (type == Conversation.ConversationType.CHATROOM) {
            if (chatRoomListener != null) {
                chatRoomListener.onChatRoomMessage(message);
            }
        }

        HostComm.getInstance().dispatchRongMessage(message);

        return false;
    }

    public interface PrivateListener {
        void onPrivateMessage(Message message);
    }

    public interface ChatRoomListener {
        void onChatRoomMessage(Message message);
    }
}
