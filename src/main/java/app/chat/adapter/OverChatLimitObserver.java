/*
 * Forwards every OverChatLimitEvent to the view's onOverChatLimit without checking which
 * conversation it belongs to, and never reads the event's contents. The event is dropped while no
 * view is attached.
 */
package app.chat.adapter;

import app.event2.OverChatLimitEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final  class OverChatLimitObserver extends PresenterObserver<OverChatLimitEvent> {

    private final ConversationPresenter conversationPresenter;

    public OverChatLimitObserver(ConversationPresenter conversationPresenter,BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void onNext(@NotNull OverChatLimitEvent t) {
        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            view.onOverChatLimit();
        }

    }
}
