/*
 * Receives the result of a checkThird request and, on success, forwards the LoginBean to the
 * multiple-login view through checkThirdSuccess.
 */
package app.login.multi;

import com.valleza.indin.model.entity.LoginBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckThirdSubscriber extends BaseResultObserver<LoginBean> {
   public final MultipleLoginPresenter presenter;

   @Override
   public void doOnSuccess(@NotNull LoginBean data, @Nullable String message) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      MultipeLoginContract.View v = this.presenter.getView();
      // When the presenter has no view, the response is dropped without error.
      if(v != null) {
         v.checkThirdSuccess(data);
      }

   }

   public CheckThirdSubscriber(MultipleLoginPresenter presenter, BasePresenter p) {
      super(p);
      this.presenter = presenter;
   }
}
