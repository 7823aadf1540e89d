/*
 * Dialog click handler that closes the whole VIP activity with finish(), whichever dialog or
 * button fired it; both arguments may be null and are ignored.
 */
package app.vip;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class VipDialogCloseListener implements CustomDialog.OnClickListener {

   public final VipActivity activity;

   public VipDialogCloseListener(VipActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(@Nullable DialogFragment fragment, @Nullable View view) {
      this.activity.finish();
   }
}
