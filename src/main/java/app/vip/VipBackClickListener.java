/*
 * Forwards a click to the VIP activity's onBackPressed, so the control behaves like the back key;
 * the clicked view is ignored.
 */
package app.vip;

import android.view.View;

import com.valleza.indin.module.vip.VipActivity;

public final class VipBackClickListener implements View.OnClickListener {

   public final VipActivity activity;

   @Override
   public final void onClick(View view) {
         VipActivity activity = this.activity;
         activity.onBackPressed();
   }

   public VipBackClickListener(VipActivity activity) {
      this.activity = activity;
   }
}
