package app.register.presenter;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
   d2 = {"Lcom/valleza/indin/module/register/RegisterContract;", "", "Presenter", "View", "app_camshowRelease"},
   k = 1,
   mv = {1, 1, 13}
)
public interface RegisterContract {
   public interface RegisterView extends BaseView {
      void onRegisterSuccess(@NotNull LoginBean data);
   }

   public interface RegisterPresenter extends Presenter {
      void register2(@NotNull String name, int gender, @NotNull String birthday);
   }
}
