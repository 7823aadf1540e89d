/*
 * Handles the server's answer to a Google purchase verification sent by
 * PayPresenterImpl.checkPayStatus. A stat of 1 is reported to the view as a success on the Google
 * in-app channel, and any other stat is reported as a failed payment.
 */
package app.pay;

import com.valleza.indin.model.entity.OrderStateBean;

import app.ui.base.BasePresenter;
import app.pay.PayContract.PayView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckPayStatusObserver extends BaseResultObserver<OrderStateBean> {
    public final PayPresenterImpl presenter;

    public CheckPayStatusObserver(PayPresenterImpl payPresenterImpl, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
    }

    @Override
    public void doOnSuccess(@NotNull OrderStateBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Only exactly 1 counts as paid; 0, 2 or a negative stat all go to onPayFailed.
        if (data.getStat() == 1) {
            PayView view = (PayView) this.presenter.getView();
            if (view != null) {
                view.onPaySuccess(PayChannel.GOOGLE_IN_APP_CHANNEL);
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
