/*
 * Receives each MessageEvent on the main thread, logs its extra type, and passes its message extra
 * to ConversationPresenter.handleMessageExtra when the event matches the presenter's conversation.
 */
package app.chat.adapter;

import com.valleza.indin.third.im.policy.MessageExtra;

import app.event2.MessageEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

public final class MessageExtraObserver extends PresenterObserver<MessageEvent> {
    private final ConversationPresenter conversationPresenter;
    public MessageExtraObserver(ConversationPresenter conversationPresenter, BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void onNext(@NotNull MessageEvent t) {
        // Events that arrive while targetId is still null are dropped; otherwise the event's
        // target id must occur within targetId.
        if (conversationPresenter.targetId != null && conversationPresenter.targetId.contains(t.getTargetId())) {
            MessageExtra messageExtra = t.getMessageExtra();
            Logger.d("extraType:" + messageExtra.getExtraType());
            conversationPresenter.handleMessageExtra(messageExtra);
        }
    }
}
