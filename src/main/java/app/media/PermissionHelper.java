/*
 * Checks runtime permissions and turns the answer into one of three callbacks: all granted,
 * denied, or denied with no further prompt allowed. requestPermissions asks only for the
 * permissions not yet held, or reports all granted at once. onRequestPermissionsResult takes the
 * permissions and grant results the system delivers to the activity and sorts them using the
 * rationale flag.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final String TAG = "f.j.a.k.A";

    /**
     * 请求权限
     *
     * @param activity          Activity
     * @param permissionGroupId permissionGroupId，用于回调
     * @param permissions       权限列表
     * @param callback          回调
     */
    public static void requestPermissions(@NonNull final Activity activity, int permissionGroupId,
                                          @NonNull String[] permissions, PermissionCallback callback) {
        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
        // When nothing is missing, no dialog is shown and onAllGranted runs synchronously.
        // Otherwise no callback fires here, and the outcome comes back through the activity's
        // permission result.
        if (deniedPermissions.size() == 0) {
            callback.onAllGranted();
            return;
        }
        String[] deniedArray = new String[deniedPermissions.size()];
        deniedPermissions.toArray(deniedArray);
        ActivityCompat.requestPermissions(activity, deniedArray, permissionGroupId);
    }

    /**
     * 找出未获取权限列表
     *
     * @param context     Context
     * @param permissions 权限列表
     * @return 未获取的权限列表
     */
    public static List<String> findDeniedPermissions(Context context, @NonNull String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        // Before Android 6.0, permissions are granted at install, so the list is always empty and
        // the null-context check below is never reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return deniedPermissions;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 权限请求结果回调
     *
     * @param activity    Activity
     * @param permissions 权限列表
     * @param grantResults 请求结果
     * @param callback    回调
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  @NonNull PermissionCallback callback) {
        List<String> deniedPermissionList = new ArrayList<>();
        // grantResults is read at the same index as permissions. Empty arrays mean the request was
        // cancelled and end in onDenied with an empty list.
        if (permissions.length == 0 || grantResults.length == 0) {
            callback.onDenied(deniedPermissionList);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permission);
            }
        }
        // A denied permission whose rationale flag is false counts as blocked. If any are blocked,
        // only onNeverAskAgain fires, with just those permissions. For example, CAMERA denied with
        // rationale true and RECORD_AUDIO denied with rationale false gives
        // onNeverAskAgain([RECORD_AUDIO]) and no onDenied.
        if (!deniedPermissionList.isEmpty()) {
            List<String> noMoreAskAgainList = new ArrayList<>();
            for (String deniedPermission : deniedPermissionList) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermission);
                if (!showRationale) {
                    noMoreAskAgainList.add(deniedPermission);
                }
            }
            if (noMoreAskAgainList.size() > 0) {
                callback.onNeverAskAgain(noMoreAskAgainList);
            } else {
                // Reached only when every denied permission still allows a rationale, so the full
                // denied list is reported.
                callback.onDenied(deniedPermissionList);
            }
        } else {
            callback.onAllGranted();
        }
    }

    /**
     * Exactly one of these methods runs for each onRequestPermissionsResult call, and onAllGranted
     * runs when requestPermissions finds nothing missing.
     */
    public interface PermissionCallback {

        void onAllGranted();

        void onDenied(List<String> deniedPermissions);

        void onNeverAskAgain(List<String> noMoreAskAgainPermissions);

    }

}
