package app.recharge;

import app.event2.MoneyRefreshEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Reacts to each MoneyRefreshEvent on the bus. The event itself is unused; the view is only asked
 * to refresh money.
 */
public final class MoneyRefreshObserver extends PresenterObserver<MoneyRefreshEvent> {

    public final RechargeCoinPresenter presenter;
    public MoneyRefreshObserver(RechargeCoinPresenter presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter=presenter;
    }

    @Override
    public void onNext(@NotNull MoneyRefreshEvent action) {
        RechargeCoinContract.RechargeCoinView view = presenter.getView();
        if (view != null) {
            view.refreshMoney();
        }
    }

}
