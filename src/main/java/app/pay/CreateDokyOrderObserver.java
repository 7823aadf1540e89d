/*
 * Receives the order the server creates through createDokyOrder and hands the returned DokyBean
 * straight to the pay view's Doky success callback. Error handling is inherited from
 * BaseResultObserver, and a null view drops the result.
 */
package app.pay;

import com.valleza.indin.model.entity.DokyBean;

import app.ui.base.BasePresenter;
import app.pay.PayContract.PayView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateDokyOrderObserver extends BaseResultObserver<DokyBean> {
    public final PayPresenterImpl presenter;

    public CreateDokyOrderObserver(PayPresenterImpl payPresenterImpl, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
    }

    @Override
    public void doOnSuccess(@NotNull DokyBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PayView view = (PayView) this.presenter.getView();
        if (view != null) {
            view.onGetDokyPayPTOrderSuccess(data);
        }
    }
}
