// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served): no config server here, so a fetch
// completes with nothing new, activateFetched has nothing to activate and the app's defaults stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Asks the config server for new values: none here, the task succeeds at once. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values current; answers whether there were any. */
    public boolean activateFetched() {
        return false;
    }
}
