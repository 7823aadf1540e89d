/*
 * Receives a successful registration result and passes the LoginBean on to the presenter's view.
 * It does nothing when no view is attached, and the showToastText argument is not read here.
 */
package app.register.presenter;

import com.valleza.indin.model.entity.LoginBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterSuccessObserver extends BaseResultObserver<LoginBean> {
   public final RegisterPresenterImpl presenter;

   @Override
   public void doOnSuccess(@NotNull LoginBean data, @Nullable String showToastText) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      RegisterContract.RegisterView local = this.presenter.getView();
      if (local != null) {
         local.onRegisterSuccess(data);
      }

   }

   public RegisterSuccessObserver(RegisterPresenterImpl presenter, BasePresenter basePresenter) {
      super(basePresenter);
      this.presenter = presenter;
   }
}
