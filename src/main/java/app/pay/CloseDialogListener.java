/*
 * Dialog button handler that closes the whole pay activity with finish, ignoring the dialog and
 * view it is given, either of which may be null.
 */
package app.pay;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class CloseDialogListener implements CustomDialog.OnClickListener {
    public final PayActivity activity;

    public CloseDialogListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(@Nullable DialogFragment dialog, @Nullable View v) {
        this.activity.finish();
    }
}
