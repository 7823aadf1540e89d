/*
 * Reacts to the permission request made before picking pictures: when it is granted it opens the
 * picker for the slots left, when it is refused for good it shows a tip, and a plain denial does
 * nothing.
 */
package app.moments.publish;

import com.valleza.indin.R;
import com.valleza.indin.module.moments.publish.CamPublishActivity;

import app.media.PermissionHelper;
import app.media.StatusBarHelper;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PublishPermissionListener implements PermissionHelper.PermissionCallback {

    public final CamPublishActivity activity;

    @Override
    public void onAllGranted() {
        // Four images at most: with one already chosen it calls choosePicture(3), and with four no
        // picker opens.
        if (activity.uploadImageUris.size() < 4) {
            activity.choosePicture(4 - activity.uploadImageUris.size());
        }

    }

    @Override
    public void onDenied(@Nullable List<String> deniedList) {
    }

    @Override
    public void onNeverAskAgain(@Nullable List<String> deniedList) {
        StatusBarHelper.showTips(activity, activity.getString(R.string.publish_tips_set_camera_permission));
    }

    public PublishPermissionListener(CamPublishActivity camPublishActivity) {
        this.activity = camPublishActivity;
    }
}
