/*
 * Presenter for the registration screen. start subscribes to location-ready events through
 * HideLoadingObserver, so the loading view is hidden when location is ready. register sends the
 * name, gender and birthday to the service and hands a successful LoginBean to the view through
 * RegisterSuccessObserver.
 */
package app.register.presenter;

import app.event2.LocationReadyEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
   private final void subscribeLoginEvents() {
      RxBus.getInstance().observeEvent(LocationReadyEvent.class).subscribe(new HideLoadingObserver(this, this));
   }

   @Override
   public void start() {
      this.subscribeLoginEvents();
   }

   @Override
   public void register(@NotNull String name, int gender, @NotNull String birthday) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(birthday, "birthday");
      ServiceHolder.Companion.getService().register(null, name, null, null, gender, birthday, 2).subscribe(new RegisterSuccessObserver(this, this));
   }
}
