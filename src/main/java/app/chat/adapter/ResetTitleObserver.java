/*
 * Updates the chat title from a TargetTitleEvent when the event's target id occurs in the
 * presenter's targetId.
 */
package app.chat.adapter;

import app.event2.PresenterObserver;
import app.event2.TargetTitleEvent;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final class ResetTitleObserver extends PresenterObserver<TargetTitleEvent> {
    private final ConversationPresenter conversationPresenter;
    public ResetTitleObserver(ConversationPresenter conversationPresenter, BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }
    @Override
    public void onNext(@NotNull TargetTitleEvent t) {
        // A null targetId means no conversation is set yet, so the title is left alone; a detached
        // view also skips the update.
        if (conversationPresenter.targetId != null && conversationPresenter.targetId.contains(t.getTargetId())) {
            ConversationContract.View view = conversationPresenter.getView();
            if (view != null) {
                view.resetTitle(t.getTitle());
            }
        }


    }
}
