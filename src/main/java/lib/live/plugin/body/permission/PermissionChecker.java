package lib.live.plugin.body.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The permissions a call needs (camera, microphone), checked for one package.
 * hasPermissions() is true while some of them are still to be granted.
 */
public class PermissionChecker {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public final Activity activity;
    public final String packageName;

    public PermissionChecker(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
