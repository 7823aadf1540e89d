/*
 * Closes the photo viewing activity when the attached view is clicked, by calling finish on the
 * activity given at construction.
 */
package app.photos.view;

import android.view.View;

import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;

/**
 * 私照页面关闭按钮
 */
public final class CloseActivityListener implements View.OnClickListener {
    private final ShowPhotosActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public CloseActivityListener(ShowPhotosActivity activity) {
        this.activity = activity;
    }
}
