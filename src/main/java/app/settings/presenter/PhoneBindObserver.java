/*
 * Event-bus subscriber that tells the settings view a phone number was bound when a
 * PhoneBoundEvent arrives. The event's contents are not read, and a detached view means nothing
 * happens.
 */
package app.settings.presenter;

import app.event2.PhoneBoundEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhoneBindObserver extends PresenterObserver<PhoneBoundEvent> {
   public final SettingsPresenterImpl presenter;

   @Override
   public void onNext(@NotNull PhoneBoundEvent t) {
      Intrinsics.checkParameterIsNotNull(t, "t");
      SettingsContract.SettingsView view = this.presenter.getView();
      if (view != null) {
         view.onBindPhone();
      }

   }

   public PhoneBindObserver(SettingsPresenterImpl presenter, BasePresenter basePresenter) {
      super(basePresenter);
      this.presenter = presenter;
   }
}
