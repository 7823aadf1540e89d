package app.vip;

import app.event2.BuyVipEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VipPresenter extends BasePresenter<VipCenterContract.View> implements VipCenterContract.Presenter {

   @Override
   public void start() {
      // Purchase events are moved to the main thread because their handler calls into the view.
      RxBus.getInstance().observeEvent(BuyVipEvent.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new VipBuySubscriber(this, this));
      this.loadVipPrices();
   }

   private final void loadVipPrices() {
      ServiceHolder.Companion.getService().getVipPrices(1).subscribe(new VipPricesSubscriber(this, this));
   }
}
