/*
 * Passes the pay info loaded when the pay presenter starts, a ShareBean, to the view's
 * onGetPayInfoSuccess if a view is still attached. Failures are left to BaseResultObserver.
 */
package app.pay;

import com.valleza.indin.model.entity.ShareBean;

import app.ui.base.BasePresenter;
import app.pay.PayContract.PayView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayInfoObserver extends BaseResultObserver<ShareBean> {
    public final PayPresenterImpl presenter;

    public PayInfoObserver(PayPresenterImpl payPresenterImpl, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = payPresenterImpl;
    }

    @Override
    public void doOnSuccess(@NotNull ShareBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PayView view = (PayView) this.presenter.getView();
        if (view != null) {
            view.onGetPayInfoSuccess(data);
        }
    }
}
