// Stand-in for Fabric's DataCollectionArbiter (not served; no crash reporting here): says whether data collection
// is on, as the app's manifest meta-data "firebase_crashlytics_collection_enabled" sets it (on when unset).
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DataCollectionArbiter {

    private static DataCollectionArbiter instance;

    private final boolean enabled;

    private DataCollectionArbiter(boolean enabled) {
        this.enabled = enabled;
    }

    public static synchronized DataCollectionArbiter getInstance(Context context) {
        if (instance == null) {
            boolean enabled = true;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    enabled = info.metaData.getBoolean("firebase_crashlytics_collection_enabled", true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no meta-data to read: stays on
            }
            instance = new DataCollectionArbiter(enabled);
        }
        return instance;
    }

    public boolean isDataCollectionEnabled() {
        return enabled;
    }
}
