/*
 * Declares both sides of the phone-and-password login: the presenter takes the credentials, and
 * the view is told when a login succeeds.
 */
package app.login;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;


import org.jetbrains.annotations.NotNull;

public final class LoginContract {

   public interface Presenter extends app.ui.base.Presenter {

      void login(@NotNull String phone, @NotNull String pwd);

   }

   public interface View extends BaseView {

      void onLoginSuccess(@NotNull LoginBean loginData);
   }
}
