package app.recharge;

import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class RechargeStampPresenter extends BasePresenter<RechargeStampContract.RechargeStampView> implements RechargeStampContract.RechargeStampContractPresenter {

    private final void subscribeBuyStampEvents() {
        RxBus.getInstance().observeEvent(MoneyRefreshEvent.class)
            .subscribe(new BuyStampEventObserver(this, this));
    }

    @Override
    public void loadStampList() {
        ServiceHolder.Companion.getService().getStampList()
                .subscribe(new StampListObserver(this, this));
    }

    /**
     * Subscribes to balance refreshes (as after a stamp purchase) on each call. The stamp list is
     * loaded only through loadStampList.
     */
    @Override
    public void start() {
        subscribeBuyStampEvents();
    }
}
