/*
 * Listens for BuyVipEvent broadcasts and tells the call presenter's view to react if a view is
 * still attached; CallContractPresenter.start sets up the subscription.
 */
package app.video.guide;

import app.ui.base.BasePresenter;
import app.event2.BuyVipEvent;
import app.event2.PresenterObserver;

import org.jetbrains.annotations.NotNull;

/**
 * 订阅购买VIP信息广播
 */
public final class BuyVipEventSubscriber extends PresenterObserver<BuyVipEvent> {
    private final CallContractPresenter presenter;

    @Override
    public void onNext(@NotNull BuyVipEvent t) {
        final CallContract.View2 view = presenter.getView();
        // A detached view means the event is dropped, not queued.
        if (view != null) {
            view.onReceiverBuyVipEvent();
        }
    }

    public BuyVipEventSubscriber(CallContractPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
