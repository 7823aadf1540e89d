/*
 * Forwards a moment-published event from the bus to the user's moments view so it can react to the
 * new post; the presenter subscribes it in start and receives events on the main thread.
 */
package app.moments.user;

import app.event2.MomentPublishedEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PublishStatusSubscriber extends PresenterObserver<MomentPublishedEvent> {
    public final UserMomentsPresenter presenter;

    @Override
    public void onNext(@NotNull MomentPublishedEvent t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        UserMomentsContract.UserMomentsView view = presenter.getView();
        // With no view, the event is dropped.
        if (view != null) {
            view.onReceivePublishStatus();
        }

    }

    public PublishStatusSubscriber( UserMomentsPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
