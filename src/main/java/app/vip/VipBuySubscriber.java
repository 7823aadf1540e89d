package app.vip;

import app.event2.MoneyRefreshEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Tells the VIP view about each MoneyRefreshEvent (also posted once the config, with the VIP end
 * date, is stored); events that arrive with no attached view are dropped.
 */
public final class VipBuySubscriber extends PresenterObserver<MoneyRefreshEvent> {

   public final VipPresenter presenter;

   @Override
   public void onNext(@NotNull MoneyRefreshEvent t) {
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
