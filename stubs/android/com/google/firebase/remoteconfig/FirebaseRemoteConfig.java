// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served): no config server here, so
// activateFetched has nothing to activate and the app's defaults stay.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    /** Makes the last fetched values current; answers whether there were any. */
    public boolean activateFetched() {
        return false;
    }
}
