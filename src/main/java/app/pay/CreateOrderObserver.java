/*
 * Receives the order created by PayPresenterImpl.createOrder and passes it back to the presenter
 * through the static dispatchOrder, together with the channel the order was made for.
 * dispatchOrder forwards to the private handleGoogleOrder, where only the Google in-app channel
 * has any effect.
 */
package app.pay;

import com.valleza.indin.model.entity.OrderBean;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateOrderObserver extends BaseResultObserver<OrderBean> {
    public final PayPresenterImpl presenter;
    public final String payMethod;

    public CreateOrderObserver(PayPresenterImpl payPresenterImpl, String payMethod, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
        this.payMethod = payMethod;
    }

    @Override
    public void doOnSuccess(@NotNull OrderBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PayPresenterImpl.dispatchOrder(this.presenter, data, this.payMethod);
    }
}
