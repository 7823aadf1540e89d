/*
 * Splits the fetchMyMobile response in two: a non-empty bound phone number goes to the view as a
 * string, otherwise the whole bean goes to the view as the not-bound case.
 */
package app.main;

import android.text.TextUtils;

import com.valleza.indin.model.entity.MobileBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MobilePhoneObserver extends BaseResultObserver<MobileBean> {
    public final MainPresenterImpl presenter;

    /**
     * Mode is forwarded unchanged to BaseResultObserver; MainPresenterImpl passes 0.
     */
    public MobilePhoneObserver(MainPresenterImpl presenter, BasePresenter presents, int mode) {
        super(presents, mode);
        this.presenter = presenter;
    }

    @Override public void doOnSuccess(@NotNull MobileBean data,@Nullable String msg) {
        String phone = data.getBound_phone_number();
        // Null and "" both count as not bound, so either falls to onNotBindPhone with the full
        // bean.
        if (!TextUtils.isEmpty(phone)) {
            MainContract.MainView view = presenter.getView();
            if (view != null) {
                view.onGetMyMobileSuccess(phone);
            }
        } else {
            MainContract.MainView view = presenter.getView();
            if (view != null) {
                view.onNotBindPhone(data);
            }
        }
    }

}
