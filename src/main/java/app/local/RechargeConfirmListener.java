/*
 * Handles the confirm button of a recharge dialog shown from the local screen. It starts
 * RechargeCoinActivity with the fragment's host context and does not use the dialog or the clicked
 * view.
 */
package app.local;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.local.LocalFragment;
import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.widget.CustomDialog;

public final class RechargeConfirmListener implements CustomDialog.OnClickListener {
    public final LocalFragment fragment;

    public RechargeConfirmListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogFragment dialog, View view) {
        RechargeCoinActivity.Companion.start(this.fragment.getHostContext());
    }
}
