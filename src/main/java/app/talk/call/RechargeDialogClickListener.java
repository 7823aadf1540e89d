/*
 * A dialog click handler that opens the coin recharge screen from the profile activity, whichever
 * view triggered it. The dialog argument is neither read nor dismissed here.
 */
package app.talk.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;
import com.valleza.indin.widget.CustomDialog;

public final class RechargeDialogClickListener implements CustomDialog.OnClickListener {
    public RechargeDialogClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;

    @Override
    public final void onClick(DialogFragment dialogFragment, View view) {
        RechargeCoinActivity.Companion.start(this.activity);
    }
}
