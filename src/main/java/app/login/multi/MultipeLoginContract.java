package app.login.multi;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003¨\u0006\u0004"},
   d2 = {"Lcom/valleza/indin/module/login/multipe_login/MultipeLoginContract;", "", "Presenter", "View", "app_camshowRelease"},
   k = 1,
   mv = {1, 1, 13}
)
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
