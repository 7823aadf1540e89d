/*
 * Click handler that closes the registration activity it was built with by calling finish on it;
 * the clicked view is ignored.
 */
package app.register.presenter;

import android.view.View;

import com.valleza.indin.module.register.CamRegisterActivity;

public final class FinishClickListener implements View.OnClickListener {
   public final CamRegisterActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }

   public FinishClickListener(CamRegisterActivity activity) {
      this.activity = activity;
   }
}
