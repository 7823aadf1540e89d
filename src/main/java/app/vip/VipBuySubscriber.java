package app.vip;

import app.event2.BuyVipEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Tells the VIP view about each BuyVipEvent; events that arrive with no attached view are dropped.
 */
public final class VipBuySubscriber extends PresenterObserver<BuyVipEvent> {

   public final VipPresenter presenter;

   @Override
   public void onNext(@NotNull BuyVipEvent t) {
      VipCenterContract.View v = this.presenter.getView();
      if (v != null) {
         v.onReceiveBuyVip();
      }

   }

   public VipBuySubscriber(VipPresenter presenter, BasePresenter basePresenter) {
      super(basePresenter);
      this.presenter = presenter;
   }
}
