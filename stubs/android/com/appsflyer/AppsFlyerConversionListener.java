// Stand-in for the AppsFlyer SDK's conversion listener (attribution service, not rebuilt): only the
// members the app's AppsFlyerTracker uses.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    /** The install's attribution data, once the attribution service has answered. */
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);
}
