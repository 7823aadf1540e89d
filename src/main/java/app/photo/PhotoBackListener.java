/*
 * Item-click callback for the image pager that ignores the clicked view and position and runs the
 * photo activity's back handling through onBackPressed.
 */
package app.photo;

import android.view.View;

import com.valleza.indin.module.photo.ImagePagerAdapter;
import com.valleza.indin.module.photo.PhotoActivity;

public final class PhotoBackListener implements ImagePagerAdapter.OnItemClickListener {
    public final PhotoActivity activity;

    public PhotoBackListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        activity.onBackPressed();
    }
}
