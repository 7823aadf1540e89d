/*
 * On each RefreshConversationEvent, asks the attached view to refresh its conversation adapter. No
 * target filter applies, so every subscribed chat presenter reacts, and the event's contents are
 * unused.
 */
package app.chat.adapter;

import app.event2.PresenterObserver;
import app.event2.RefreshConversationEvent;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final  class RefreshConversationObserver extends PresenterObserver<RefreshConversationEvent> {

    private final ConversationPresenter conversationPresenter;

    public RefreshConversationObserver(ConversationPresenter conversationPresenter,BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }
    @Override
    public void onNext(@NotNull RefreshConversationEvent t) {
        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            view.onRefreshConversationAdapter();
        }

    }
}
