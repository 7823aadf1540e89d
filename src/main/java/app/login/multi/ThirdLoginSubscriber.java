/*
 * Receives the result of a thirdPartyLogin request and, on success, passes the LoginBean to the
 * multiple-login view through thirdLoginSuccess.
 */
package app.login.multi;

import com.valleza.indin.model.entity.LoginBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdLoginSubscriber extends BaseResultObserver<LoginBean> {
   public final MultipleLoginPresenter presenter;

   @Override
   public void doOnSuccess(@NotNull LoginBean data, @Nullable String message) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      MultipeLoginContract.View v = this.presenter.getView();
      // A null view means the result is dropped, and no error is raised.
      if(v != null) {
         v.thirdLoginSuccess(data);
      }

   }

   public ThirdLoginSubscriber(MultipleLoginPresenter presenter, BasePresenter p) {
      super(p);
      this.presenter = presenter;
   }
}
