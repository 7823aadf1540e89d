/*
 * Opens the VIP screen when the dialog is confirmed, with the photo activity as launch context;
 * the click arguments are ignored and nothing else happens.
 */
package app.photos.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

/**
 * 显示私照Vip确认
 */
public final class VipDialogListener implements CustomDialog.OnClickListener {
    private final ShowPhotosActivity activity;

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
        //打开VIP界面
        VipActivity.Companion.start(activity);
    }

    public VipDialogListener(ShowPhotosActivity activity) {
        this.activity = activity;
    }
}
