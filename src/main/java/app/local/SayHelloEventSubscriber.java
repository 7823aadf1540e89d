/*
 * Forwards each UserIdEvent it observes to the local view by calling onReceiveSayHelloEvent with
 * the event's user id. It does nothing while no view is attached, and its base PresenterObserver
 * is built with the given BasePresenter.
 */
package app.local;

import app.event2.PresenterObserver;
import app.event2.UserIdEvent;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SayHelloEventSubscriber extends PresenterObserver<UserIdEvent> {
    public final LocalPresenterImpl presenter;

    @Override
    public void onNext(@NotNull UserIdEvent t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        LocalContract.LocalView view = this.presenter.getView();
        if (view != null) {
            view.onReceiveSayHelloEvent(t.getUserId());
        }

    }

    public SayHelloEventSubscriber(LocalPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
