/*
 * Passes the body of a successful bind-phone request to the presenter's view through
 * onBindPhoneSuccess. The presenter is kept for looking up the view and is also handed to the
 * BaseResultObserver constructor.
 */
package app.phone.bind;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import com.valleza.indin.model.entity.BaseBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BindPhoneObserver extends BaseResultObserver<BaseBean> {

    public final PhoneBindPresenterImpl presenter;

    public BindPhoneObserver(PhoneBindPresenterImpl presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        PhoneBindContract.PhoneBindView view = presenter.getView();
        // getView can return null, and the result is then dropped without error.
        if (view != null) {
            view.onBindPhoneSuccess(data);
        }
    }

}
