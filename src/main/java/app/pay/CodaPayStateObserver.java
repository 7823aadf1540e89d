/*
 * Reports the server's order state for a Coda or Doky payment to the pay view. Unlike the other
 * observers, it also overrides showFailure and onError, so a business failure and a transport
 * error both end in onPayFailed. A success is tagged with the channel code passed in as state.
 */
package app.pay;

import com.valleza.indin.model.entity.OrderStateBean;

import app.ui.base.BasePresenter;
import app.pay.PayContract.PayView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CodaPayStateObserver extends BaseResultObserver<OrderStateBean> {
    public final PayPresenterImpl presenter;
    /**
     * Channel code the query was made for, such as CODA_CHANNEL or DOKY_CHANNEL, echoed back in
     * onPaySuccess.
     */
    public final String state;

    public CodaPayStateObserver(PayPresenterImpl payPresenterImpl, String state, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
        this.state = state;
    }

    @Override
    public void showFailure(int code, @Nullable String msg) {
        PayView view = (PayView) this.presenter.getView();
        if (view != null) {
            view.onPayFailed();
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // super runs first, so the base error handling still happens before the view is told the
        // payment failed.
        super.onError(e);
        PayView view = (PayView) this.presenter.getView();
        if (view != null) {
            view.onPayFailed();
        }
    }

    @Override
    public void doOnSuccess(@NotNull OrderStateBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (data.getStat() == 1) {
            PayView view = (PayView) this.presenter.getView();
            if (view != null) {
                // Success carries the channel whose order was queried.
                view.onPaySuccess(this.state);
                return;
            }
            return;
        }
        PayView view2 = (PayView) this.presenter.getView();
        if (view2 != null) {
            view2.onPayFailed();
        }
    }
}
