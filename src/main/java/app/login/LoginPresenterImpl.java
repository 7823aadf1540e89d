/*
 * Checks phone-and-password input before sending it to the login service. An empty phone is
 * checked before an empty password, so with both empty only the phone prompt appears. A request is
 * made only when both are non-empty, and its result goes to a LoginSubscriber that reports success
 * back to this presenter's view.
 */
package app.login;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenterImpl extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

   @Override
   public void login(@NotNull String phone, @NotNull String pwd) {
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      Intrinsics.checkParameterIsNotNull(pwd, "pwd");
      if(TextUtils.isEmpty(phone)) {
         BaseView v = this.getView();
         // getView may return null, and then the prompt toast is skipped.
         if(v != null) {
            String message = App.Companion.getContext().getString(R.string.activity_login_enter_phone);
            Intrinsics.checkExpressionValueIsNotNull(message, "App.context.getString(R.…tivity_login_enter_phone)");
            v.shortToast(message);
         }

      } else if(TextUtils.isEmpty(pwd)) {
         BaseView v = this.getView();
         if(v != null) {
            String message = App.Companion.getContext().getString(R.string.activity_login_enter_pwd);
            Intrinsics.checkExpressionValueIsNotNull(message, "App.context.getString(R.…activity_login_enter_pwd)");
            v.shortToast(message);
         }

      } else {
         ServiceHolder.Companion.getService().login(phone, pwd).subscribe(new LoginSubscriber(this, this));
      }
   }
}
