/*
 * Declares the registration screen's pair: the presenter submits a name, a gender code and a
 * birthday string, and the view is told when a LoginBean comes back.
 */
package app.register.presenter;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

public interface RegisterContract {
   public interface RegisterView extends BaseView {
      void onRegisterSuccess(@NotNull LoginBean data);
   }

   public interface RegisterPresenter extends Presenter {
      void register(@NotNull String name, int gender, @NotNull String birthday);
   }
}
