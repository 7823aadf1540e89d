/*
 * When the lock dialog is confirmed, asks the activity's presenter to lock the photo whose id
 * comes from the activity's current secretBean.
 */
package app.photos.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

/**
 * 锁定私照
 */
public final class LockPhotoDialogListener implements CustomDialog.OnClickListener {
    private final ShowPhotosActivity activity;

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
        // With no presenter attached, no request is sent; secretBean is read from the activity at
        // click time, not when the listener is built.
        final ShowPhotosContract.Presenter presenter = activity.getMPresenter();
        if (presenter != null) {
            final SecretBean secretBean = activity.secretBean;
            presenter.lockPhoto(secretBean.getId());
        }
    }

    public LockPhotoDialogListener(ShowPhotosActivity activity) {
        this.activity = activity;
    }
}
