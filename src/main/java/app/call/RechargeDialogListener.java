/*
 * Dialog button callback that opens RechargeCoinActivity from the SingleVoiceActivity it holds;
 * unlike InsufficientCoinDialogListener, it holds the activity directly rather than an
 * AcceptClickListener.
 */
package app.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import com.valleza.indin.widget.CustomDialog;

/**
 * 充值对话框
 */

public final class RechargeDialogListener implements CustomDialog.OnClickListener {

    public final SingleVoiceActivity activity;

    @Override
    public final void onClick(DialogFragment v, View view) {
        // The dialog and the clicked view are not used.
        RechargeCoinActivity.Companion.start(activity);
    }

    public RechargeDialogListener(SingleVoiceActivity activity) {
        this.activity = activity;
    }
}
