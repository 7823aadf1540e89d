/*
 * Receives the result of a login request and, on success, passes the LoginBean to the view of the
 * presenter it was created for.
 */
package app.login;

import com.valleza.indin.model.entity.LoginBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginSubscriber extends BaseResultObserver<LoginBean> {
   public final LoginPresenterImpl presenter;

   @Override
   public void doOnSuccess(@NotNull LoginBean data, @Nullable String message) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      LoginContract.View v = this.presenter.getView();
      // If getView returns null when the response arrives, the result is dropped and nothing is
      // raised.
      if (v != null) {
         v.onLoginSuccess(data);
      }

   }

   public LoginSubscriber(LoginPresenterImpl presenter, BasePresenter p) {
      super(p);
      this.presenter = presenter;
   }
}
