/*
 * Handles the result of a permission request made from the profile edit screen. If every
 * permission is granted, the activity opens its picture chooser. If any is denied, a message is
 * shown. A permanent refusal does nothing at all.
 */
package app.camupdate.click;

import com.valleza.indin.R;

import app.media.StatusBarHelper;

public final class PhotoPermissionCallback implements app.media.PermissionHelper.PermissionCallback {
    public final com.valleza.indin.module.me.info.CamUpdateInfoActivity activity;
    
    public PhotoPermissionCallback(com.valleza.indin.module.me.info.CamUpdateInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void onAllGranted() {
        // The argument 1 is passed to choosePicture unchanged.
        activity.choosePicture(1);
    }
    
    @java.lang.Override()
    public void onDenied(@org.jetbrains.annotations.Nullable()
    java.util.List<java.lang.String> permissions) {
        // The denied list is not read, so the same message shows whichever permissions were
        // refused.
        StatusBarHelper.showMessage(activity, activity.getString(R.string.publish_tips_set_camera_permission));
    }
    
    /**
     * When the user has chosen never to ask again, neither a message nor the chooser appears.
     */
    @java.lang.Override()
    public void onNeverAskAgain(@org.jetbrains.annotations.Nullable()
    java.util.List<java.lang.String> permissions) {
    }
}
