/*
 * Opens the coin recharge screen when the insufficient-balance dialog's button is pressed,
 * reaching the activity through the AcceptClickListener it was built with.
 */
package app.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.widget.CustomDialog;

/**
 * 余额不足对话框
 */

public final class InsufficientCoinDialogListener implements CustomDialog.OnClickListener {

    public final AcceptClickListener activity;

    @Override
    public final void onClick(DialogFragment v, View view) {
        // Both arguments are ignored; the activity comes from the listener's field.
        RechargeCoinActivity.Companion.start(activity.activity);

    }

    public InsufficientCoinDialogListener(AcceptClickListener activity) {
        this.activity = activity;
    }
}
