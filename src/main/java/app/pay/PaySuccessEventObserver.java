/*
 * Turns a pay-result event pushed over RxBus into a pay success on the view, mapping the event's
 * numeric pay type back to a channel code. Every event is treated as a success; its payload only
 * chooses the channel.
 */
package app.pay;

import app.ui.base.BasePresenter;
import app.event2.PayResultEvent;
import app.event2.PresenterObserver;
import app.pay.PayContract.PayView;

import com.orhanobut.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaySuccessEventObserver extends PresenterObserver<PayResultEvent> {
    public final PayPresenterImpl presenter;

    public PaySuccessEventObserver(PayPresenterImpl payPresenterImpl, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
    }

    @Override
    public void onNext(@NotNull PayResultEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "t");
        Logger.i("PaySuccessNotification: 支付推送事件");
        // Map the pushed pay type back to its channel name
        String channel = "";
        int payType = it.getPayType();
        if (payType != 16) {
            if (payType != 17) {
                if (payType == 18) {
                    channel = PayChannel.DOKY_CHANNEL;
                }
            } else {
                channel = PayChannel.GOOGLE_IN_APP_CHANNEL;
            }
        } else {
            channel = PayChannel.CODA_CHANNEL;
        }
        PayView view = (PayView) this.presenter.getView();
        if (view != null) {
            view.onPaySuccess(channel);
        }
    }
}
