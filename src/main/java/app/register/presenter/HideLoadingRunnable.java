/*
 * Runnable that turns off the registration activity's loading view when run; it holds nothing but
 * the activity.
 */
package app.register.presenter;

import com.valleza.indin.module.register.CamRegisterActivity;

public final class HideLoadingRunnable implements Runnable {
   public final CamRegisterActivity activity;

   @Override
   public final void run() {
      this.activity.setLoadingView(false);
   }

   public HideLoadingRunnable(CamRegisterActivity activity) {
      this.activity = activity;
   }
}
