// Stand-in for Crashlytics' CrashlyticsInitProvider (not served; no crash reporting here): only the check it asks
// before starting crash reporting.
package com.crashlytics.android;

import android.content.Context;

public class CrashlyticsInitProvider {

    public interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}
