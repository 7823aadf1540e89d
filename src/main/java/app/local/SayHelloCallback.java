/*
 * Delivers the result of a greeting request to the local view. The list position is fixed when the
 * callback is built, so showSayHello gets the row position the request was made for. If no view is
 * attached, the result is dropped.
 */
package app.local;

import com.valleza.indin.model.entity.SayHelloBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SayHelloCallback extends BaseResultObserver<SayHelloBean> {
    public final LocalPresenterImpl presenter;
    public final int position;

    @Override
    public void doOnSuccess(@NotNull SayHelloBean data, @Nullable String errorMessage) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        LocalContract.LocalView view = this.presenter.getView();
        if (view != null) {
            view.showSayHello(this.position, data);
        }

    }

    public SayHelloCallback(LocalPresenterImpl presenter, int position, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.position = position;
    }
}
