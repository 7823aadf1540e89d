/*
 * Dialog click listener whose onClick has an empty body, for a dialog button that needs a listener
 * but has no action of its own.
 */
package app.showfeed.likeshow;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class NoOpDialogListener implements CustomDialog.OnClickListener {
   public NoOpDialogListener() {
   }

   @Override
   public void onClick(@Nullable DialogFragment dialog, @Nullable View view) {
   }
}
