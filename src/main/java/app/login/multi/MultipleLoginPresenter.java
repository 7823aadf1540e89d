/*
 * Sends both third-party calls to the shared service and subscribes a matching observer that
 * reports success back to this presenter's view.
 */
package app.login.multi;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.Nullable;

public final class MultipleLoginPresenter extends BasePresenter<MultipeLoginContract.View> implements MultipeLoginContract.Presenter {

   @Override
   public void thirdPartyLogin(@Nullable String openId, @Nullable String name, @Nullable String email, @Nullable String headImg, int type) {
      // The caller's values are passed through unchanged; the service also receives the fixed
      // values 1 and an empty string.
      ServiceHolder.Companion.getService().thirdPartyLogin(openId, name, email, headImg, 1, "", type).subscribe(new ThirdLoginSubscriber(this, this));
   }

   @Override
   public void checkThird(@Nullable String openId, int type) {
      ServiceHolder.Companion.getService().checkThird(openId, type).subscribe(new CheckThirdSubscriber(this, this));
   }
}
