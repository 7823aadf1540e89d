/*
 * Routes the order returned by PayPresenterImpl.queryPayOrder to the pay view by the channel it
 * was queried for. For Google in-app only the outTradeNo goes to onGetGoogleInAppSuccess, and for
 * Doky the whole DokyBean goes to onGetDokyPayPTOrderSuccess. Any other channel, Coda included,
 * gets no callback, and a null view also drops the result.
 */
package app.pay;

import com.valleza.indin.model.entity.DokyBean;

import app.ui.base.BasePresenter;
import app.pay.PayContract.PayView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayOrderObserver extends BaseResultObserver<DokyBean> {
    public final PayPresenterImpl presenter;
    /**
     * Channel code given to queryPayOrder; hashCode is called on it, so it must not be null.
     */
    public final String payMethod;

    public PayOrderObserver(PayPresenterImpl payPresenterImpl, String payMethod, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
        this.payMethod = payMethod;
    }

    @Override
    public void doOnSuccess(@NotNull DokyBean dokyBean, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(dokyBean, "data");
        String payMethod = this.payMethod;
        PayView payView;
        // The case numbers only narrow the choice, and the equals call decides, so an unmatched
        // channel simply returns.
        switch (payMethod.hashCode()) {
            case 151091405:
                if (payMethod.equals(PayChannel.GOOGLE_IN_APP_CHANNEL)) {
                    payView = (PayView) this.presenter.getView();
                    if (payView != null) {
                        String outTradeNo = dokyBean.getOutTradeNo();
                        Intrinsics.checkExpressionValueIsNotNull(outTradeNo, "data.outTradeNo");
                        payView.onGetGoogleInAppSuccess(outTradeNo);
                        return;
                    }
                    return;
                }
                return;
            case 1836406986:
                if (payMethod.equals(PayChannel.DOKY_CHANNEL)) {
                    payView = (PayView) this.presenter.getView();
                    if (payView != null) {
                        payView.onGetDokyPayPTOrderSuccess(dokyBean);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
