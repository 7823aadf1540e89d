/*
 * Relays each UserIdEvent from the event bus to the moments view as a greeting refresh, passing
 * only the user id and dropping the event when no view is attached.
 */
package app.moments;

import app.event2.PresenterObserver;
import app.event2.UserIdEvent;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final class SayHelloEventObserver extends PresenterObserver<UserIdEvent> {
    private final MomentsPresenter presenter;

    public SayHelloEventObserver(MomentsPresenter presenter, BasePresenter presenter1) {
        super(presenter1);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@NotNull UserIdEvent t) {
        MomentsContract.MomentsView view = presenter.getView();
        if (view != null) {
            view.onReceiveSayHelloEvent(t.getUserId());
        }
    }

}
