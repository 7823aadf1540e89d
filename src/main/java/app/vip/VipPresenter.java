package app.vip;

import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VipPresenter extends BasePresenter<VipCenterContract.View> implements VipCenterContract.Presenter {

   @Override
   public void start() {
      // Config and balance arrivals (the config brings a purchased VIP end date) are moved to
      // the main thread because their handler calls into the view.
      RxBus.getInstance().observeEvent(MoneyRefreshEvent.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new VipBuySubscriber(this, this));
      this.loadVipPrices();
   }

   private final void loadVipPrices() {
      ServiceHolder.Companion.getService().getVipPrices(1).subscribe(new VipPricesSubscriber(this, this));
   }
}
