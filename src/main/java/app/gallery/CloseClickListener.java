/*
 * Closes the gallery screen when the view it is attached to is clicked, by finishing the held
 * activity.
 */
package app.gallery;

import android.view.View;

import com.valleza.indin.module.gallery.CamGalleryActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final CamGalleryActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    public CloseClickListener(CamGalleryActivity activity) {
        this.activity = activity;
    }
}
