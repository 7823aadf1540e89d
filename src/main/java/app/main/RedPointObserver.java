/*
 * Forwards each unread-count event from the bus to the main view's red point, if a view is
 * attached.
 */
package app.main;

import app.event2.CountEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final class RedPointObserver extends PresenterObserver<CountEvent> {
    public final MainPresenterImpl presenter;

    public RedPointObserver(MainPresenterImpl presenter, BasePresenter present) {
        super(present);
        this.presenter = presenter;
    }

    @Override public void onNext(@NotNull CountEvent t) {
        MainContract.MainView view = presenter.getView();
        if (view != null) {
            // The event's count is passed as is; no clamping or zero check happens here.
            view.setRedPoint(t.getCount());
        }
    }
}
