package lib.live.plugin.body.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks once for the permissions of PermissionChecker: initialize() arms the request,
 * requestPermissions() sends it and disarms it.
 */
public class PermissionHandler {
    public static final int REQUEST_CODE = 1;

    public final Activity activity;
    public boolean needsCheck;

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        needsCheck = true;
    }

    public void requestPermissions() {
        needsCheck = false;
        ActivityCompat.requestPermissions(activity, PermissionChecker.PERMISSIONS, REQUEST_CODE);
    }
}
