/*
 * Starts a third-party login by sending the user's profile fields to the registerUser service and
 * handing the response to a ThirdLoginSuccessObserver that reports back to this presenter's view.
 */
package app.login.thirdlogin;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdLoginPresenterImpl extends BasePresenter<ThirdLoginContract.ThirdLoginView> implements ThirdLoginContract.ThirdLoginPresenter{
    @Override public void login(@Nullable String openid, @Nullable String unionId, @Nullable String nickName, @Nullable String icon, int gender,
                                @NotNull String age, int accessType) {
        // The presenter is passed twice: once typed, so the observer can reach getView, and once
        // as the BasePresenter its base class needs. The age argument fills the contract's
        // birthday slot.
        ServiceHolder.Companion.getService().registerUser(openid, unionId, nickName, icon, gender, age, accessType)
                     .subscribe(new ThirdLoginSuccessObserver(this, this));
    }
}
