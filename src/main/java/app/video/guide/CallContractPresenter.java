/*
 * Presenter for the call screen: start subscribes to VIP purchase broadcasts, and submitFeedback
 * sends reject feedback to the service.
 */
package app.video.guide;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;
import app.event2.BuyVipEvent;
import app.event2.RxBus;

import org.jetbrains.annotations.NotNull;

public final class CallContractPresenter extends BasePresenter<CallContract.View2> implements CallContract.Presenter {

    @Override
    public void start() {
        // Events reach BuyVipEventSubscriber on the main thread, where it calls the view.
        RxBus.getInstance().observeEvent(BuyVipEvent.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BuyVipEventSubscriber(CallContractPresenter.this, this));
    }

    /**
     * 提交拒绝反馈
     */
    @Override
    public void submitFeedback(@NotNull String targetId) {
        // The 0 is handed through RejectFeedbackCallback to BaseResultObserver unchanged; success
        // is only logged.
        ServiceHolder
                .Companion
                .getService()
                .submitRejectFeedback(targetId)
                .subscribe(new RejectFeedbackCallback(CallContractPresenter.this, this, 0));
    }
}
