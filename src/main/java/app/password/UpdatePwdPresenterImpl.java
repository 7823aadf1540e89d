/*
 * Checks a password change on the client and only then sends it to the server. changePassword runs
 * its checks in a fixed order and stops at the first that fails, showing one toast on the attached
 * view. A request is made only when all checks pass, and its result reaches the view through
 * ModifyPwdObserver.
 */
package app.password;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;
import app.password.UpdatePwdContract.UpdatePwdPresenter;
import app.password.UpdatePwdContract.UpdatePwdView;
import app.media.UsernameValidator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UpdatePwdPresenterImpl extends BasePresenter<UpdatePwdView> implements UpdatePwdPresenter {
    @Override
    public void changePassword(@NotNull String oldPwd, @NotNull String newPwd, @NotNull String newPwd2) {
        Intrinsics.checkParameterIsNotNull(oldPwd, "oldPwd");
        Intrinsics.checkParameterIsNotNull(newPwd, "newPwd");
        Intrinsics.checkParameterIsNotNull(newPwd2, "newPwd2");
        // The empty check comes first, so two blank new passwords get the not-null toast, not the
        // mismatch one.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {
            UpdatePwdView view = (UpdatePwdView) getView();
            if (view != null) {
                String string = App.Companion.getContext().getString(R.string.modify_pwd_tips_not_null);
                Intrinsics.checkExpressionValueIsNotNull(string, "App.context.getString(R.\u2026modify_pwd_tips_not_null)");
                view.shortToast(string);
            }
        } else if (!Intrinsics.areEqual(newPwd, newPwd2)) {
            UpdatePwdView view2 = (UpdatePwdView) getView();
            if (view2 != null) {
                String string2 = App.Companion.getContext().getString(R.string.modify_pwd_tips_not_the_same);
                Intrinsics.checkExpressionValueIsNotNull(string2, "App.context.getString(R.\u2026fy_pwd_tips_not_the_same)");
                view2.shortToast(string2);
            }
        } else if (UsernameValidator.isValidUsername(newPwd)) {
            // Only oldPwd and newPwd are sent. This presenter is passed twice: once so the
            // observer can reach getView, and once as its BasePresenter.
            ServiceHolder.Companion.getService().modifyPassword(oldPwd, newPwd).subscribe(new ModifyPwdObserver(this, this));
        } else {
            UpdatePwdView view3 = (UpdatePwdView) getView();
            if (view3 != null) {
                String string3 = App.Companion.getContext().getString(R.string.modify_pwd_tips_pwd_type_error);
                Intrinsics.checkExpressionValueIsNotNull(string3, "App.context.getString(R.\u2026_pwd_tips_pwd_type_error)");
                view3.shortToast(string3);
            }
        }
    }
}
