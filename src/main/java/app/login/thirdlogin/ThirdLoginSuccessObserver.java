/*
 * Receives the registerUser response and, on success, hands the resulting LoginBean to the
 * third-login view, if one is still attached.
 */
package app.login.thirdlogin;

import com.valleza.indin.model.entity.LoginBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdLoginSuccessObserver extends BaseResultObserver<LoginBean> {
    public final ThirdLoginPresenterImpl presenter;

    public ThirdLoginSuccessObserver(ThirdLoginPresenterImpl presenter, BasePresenter present) {
        // The BasePresenter goes to the base observer, while the typed presenter is kept for view
        // lookup in doOnSuccess.
        super(present);
        this.presenter = presenter;
    }

    @Override public void doOnSuccess(@NotNull LoginBean data,@Nullable String msg) {
        ThirdLoginContract.ThirdLoginView view = presenter.getView();
        // The view is fetched at delivery time and skipped when null, so a response arriving
        // without an attached view is dropped.
        if (view != null) {
            view.thirdLoginSuccess(data);
        }
    }
}
