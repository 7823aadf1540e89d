package app.recharge;

import app.event2.BuyStampEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Reacts to each BuyStampEvent on the bus. The event itself is unused; it only notifies the view.
 */
public final class BuyStampEventObserver extends PresenterObserver<BuyStampEvent> {

    public final RechargeStampPresenter presenter;

    public BuyStampEventObserver(RechargeStampPresenter presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter =presenter;
    }

    @Override
    public void onNext(@NotNull BuyStampEvent action) {
        RechargeStampContract.RechargeStampView view = presenter.getView();
        if (view != null) {
            view.onReceiveBuyStampEvent();
        }
    }

}
