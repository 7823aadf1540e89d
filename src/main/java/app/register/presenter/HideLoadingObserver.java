/*
 * Subscriber that the registration presenter attaches to the event bus for location-ready events.
 * The presenter it is built with gives it access to the current view, and the base presenter is
 * passed on to the superclass constructor.
 */
package app.register.presenter;

import app.event2.LocationReadyEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HideLoadingObserver extends PresenterObserver<LocationReadyEvent> {
   public final RegisterPresenterImpl presenter;

   @Override
   public void onNext(@NotNull LocationReadyEvent t) {
      // The event's contents are never read; only its arrival matters.
      Intrinsics.checkParameterIsNotNull(t, "t");
      // Any LocationReadyEvent on the bus hides the loading view. Nothing happens if the view is
      // detached.
      BaseView local = this.presenter.getView();
      if (local != null) {
         local.setLoadingView(false);
      }

   }

   public HideLoadingObserver(RegisterPresenterImpl presenter, BasePresenter basePresenter) {
      super(basePresenter);
      this.presenter = presenter;
   }
}
