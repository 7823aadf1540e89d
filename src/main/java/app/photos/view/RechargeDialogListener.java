/*
 * Opens the coin recharge screen, with the photo activity as the launch context, when the dialog's
 * confirm button is clicked.
 */
package app.photos.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;
import com.valleza.indin.widget.CustomDialog;

/**
 * 显示私照自定义Dialog确认点击事件
 */
public final class RechargeDialogListener implements CustomDialog.OnClickListener {
    private final ShowPhotosActivity activity;

    @Override
    public final void onClick(DialogFragment dialogFragment, View view) {
        // Both click arguments are ignored, so the same action follows whichever dialog or view
        // triggered it.
        RechargeCoinActivity.Companion.start(activity);
    }


    public RechargeDialogListener(ShowPhotosActivity activity) {
        this.activity = activity;
    }
}
