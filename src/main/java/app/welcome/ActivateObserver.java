/*
 * Result observer for the activation request: on success it hands the returned BaseBean to the
 * presenter's ActivationView and skips the call when no view is attached, while failures are
 * ignored. The base presenter and mode go to BaseResultObserver, and WelcomePresenter passes
 * itself for both presenter arguments with mode 0.
 */
package app.welcome;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivateObserver extends BaseResultObserver<BaseBean> {
    public final WelcomePresenter presenter;

    @Override
    public void showFailure(int code, @Nullable String message) {
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        WelcomeContract.ActivationView view = this.presenter.getView();
        if (view != null) {
            view.onActiveAppSuccess(data);
        }
    }

    public ActivateObserver(WelcomePresenter welcomePresenter, BasePresenter basePresenter, int mode) {
        super(basePresenter, mode);
        this.presenter = welcomePresenter;
    }
}
