/*
 * Loads the coin list from the service into the view. Once start runs, it listens on the RxBus for
 * MoneyRefreshEvent so that the view refreshes its balance.
 */
package app.recharge;

import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class RechargeCoinPresenter extends BasePresenter<RechargeCoinContract.RechargeCoinView> implements RechargeCoinContract.RechargeCoinContractPresenter {

    private final void subscribeMoneyEvents() {
        RxBus.getInstance().observeEvent(MoneyRefreshEvent.class)
            .subscribe(new MoneyRefreshObserver(this, this));
    }

    @Override
    public void loadCoinList() {
        ServiceHolder.Companion.getService().getCoinList()
                .subscribe(new CoinListObserver(this, this));
    }

    @Override
    public void start() {
        // Each call subscribes a new MoneyRefreshObserver, so calling start twice gives two
        // refreshes for each event.
        subscribeMoneyEvents();
    }
}
