package app.recharge;

import app.event2.MoneyRefreshEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Reacts to each MoneyRefreshEvent on the bus, posted once a new stamp count is stored. The event
 * itself is unused; it only notifies the view.
 */
public final class BuyStampEventObserver extends PresenterObserver<MoneyRefreshEvent> {

    public final RechargeStampPresenter presenter;

    public BuyStampEventObserver(RechargeStampPresenter presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter =presenter;
    }

    @Override
    public void onNext(@NotNull MoneyRefreshEvent action) {
        RechargeStampContract.RechargeStampView view = presenter.getView();
        if (view != null) {
            view.onReceiveBuyStampEvent();
        }
    }

}
