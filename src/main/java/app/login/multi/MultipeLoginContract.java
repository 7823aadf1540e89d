/*
 * Declares the multiple-login screen contract: the presenter offers thirdPartyLogin and
 * checkThird, both keyed by an open id and an int type, and the view has one success callback for
 * each call.
 */
package app.login.multi;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MultipeLoginContract {

   interface Presenter extends app.ui.base.Presenter {

      void thirdPartyLogin(@Nullable String openId, @Nullable String name, @Nullable String email, @Nullable String headImg, int type);

      void checkThird(@Nullable String openId, int type);
   }

   interface View extends BaseView {

      void thirdLoginSuccess(@NotNull LoginBean thirdData);

      void checkThirdSuccess(@Nullable LoginBean check_data);
   }
}
