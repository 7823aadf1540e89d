/*
 * Handles a successful gift-send response: posts a GiftRefreshEvent on RxBus tagged with this
 * class's name, then passes the returned gift data to the call view if one is attached.
 */
package app.call;

import com.valleza.indin.model.entity.SendGiftBean;

import app.client.main.event.GiftRefreshEvent;
import app.event2.RxBus;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendGiftSubscriber extends BaseResultObserver<SendGiftBean> {
   public final SingleVoicePresenter presenter;

   @Override
   public void doOnSuccess(@NotNull SendGiftBean data, @Nullable String msg) {
      // the Me tab reloads the profile once a gift went out
      RxBus.getInstance().post(new GiftRefreshEvent(getClass().getName()));
      SingleVoiceContract.View view = this.presenter.getView();
      if (view != null) {
         view.onSendGift(data);
      }
   }

   /**
    * retry goes to BaseResultObserver unchanged; the presenter is kept only to reach the view on
    * success.
    */
   public SendGiftSubscriber(SingleVoicePresenter presenter, BasePresenter v, int retry) {
      super(v, retry);
      this.presenter = presenter;
   }
}
