/*
 * Event bundling a MessageExtra, an int messageId and a String targetId, all public and filled in
 * through setters after construction. Unset fields stay null or 0, so a receiver cannot tell an
 * unset messageId from a real 0.
 */
package app.event2;

import android.support.annotation.NonNull;

import com.valleza.indin.third.im.policy.MessageExtra;

public class MessageEvent  extends BaseEvent {

    public MessageExtra messageExtra;
    public int messageId;
    public String targetId;

    public MessageEvent(@NonNull String name) {
        super(name);
    }

    public void setMessageExtra(MessageExtra messageExtra) {
        this.messageExtra = messageExtra;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public MessageExtra getMessageExtra() {
        return messageExtra;
    }
}
