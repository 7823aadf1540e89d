/*
 * A dialog click handler that opens the VIP screen through startWithAttribution, passing along the
 * user id given when the listener was built.
 */
package app.talk.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class VipDialogClickListener implements CustomDialog.OnClickListener {
    public VipDialogClickListener(PersonalCenterActivity personalCenterActivity, long j) {
        this.activity = personalCenterActivity;
        // The id is fixed at construction and sent as text; for example, an id of 42 reaches the
        // VIP screen as "42".
        this.userId = j;
    }

    public final long userId;
    public final PersonalCenterActivity activity;

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
        VipActivity.Companion.startWithAttribution(activity, String.valueOf(this.userId));
    }
}
