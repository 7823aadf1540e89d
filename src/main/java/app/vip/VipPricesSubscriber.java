/*
 * Passes the VIP price list from a successful getVipPrices response to the VIP view; if the view
 * has detached by then, the data is dropped. Only success is handled here.
 */
package app.vip;

import com.valleza.indin.model.entity.VipPricesBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipPricesSubscriber extends BaseResultObserver<VipPricesBean> {

   public final VipPresenter presenter;

   @Override
   public void doOnSuccess(@NotNull VipPricesBean data, @Nullable String msg) {
      VipCenterContract.View v = this.presenter.getView();
      if (v != null) {
         v.onGetVipProductSuccess(data);
      }

   }

   public VipPricesSubscriber(VipPresenter presenter, BasePresenter basePresenter) {
      super(basePresenter);
      this.presenter = presenter;
   }
}
