/*
 * Pairs the VIP screen's presenter and view interfaces; the view receives the loaded price list
 * and a callback on each balance refresh event.
 */
package app.vip;

import com.valleza.indin.model.entity.VipPricesBean;

import app.ui.base.BaseView;


import org.jetbrains.annotations.NotNull;

public final class VipCenterContract {

   public interface Presenter extends app.ui.base.Presenter {
   }

   public interface View extends BaseView {

      void onGetVipProductSuccess(@NotNull VipPricesBean data);

      void onReceiveBuyVip();
   }
}
