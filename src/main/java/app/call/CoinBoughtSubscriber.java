package app.call;

import app.event2.PresenterObserver;
import app.event2.BuyCoinEvent;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Refreshes the presenter's balance on every BuyCoinEvent; the event content is ignored.
 */
public final class CoinBoughtSubscriber extends PresenterObserver<BuyCoinEvent> {
    public final SingleVoicePresenter presenter;

    public CoinBoughtSubscriber(SingleVoicePresenter presenter, BasePresenter v) {
        super(v);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@NotNull BuyCoinEvent t) {
        this.presenter.refreshBalance();
    }

}
