/*
 * Keeps ScreenAdapter's base font scale in step with system settings. On each configuration change
 * with a positive fontScale, it copies the application's current scaledDensity into ScreenAdapter,
 * so later adaptActivity calls use the new font size.
 */
package app.media;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class FontScaleCallbacks implements ComponentCallbacks {

    public final Application application;

    public FontScaleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null && newConfig.fontScale > 0) {
            float scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
            ScreenAdapter.updateBaseScaledDensity(scaledDensity);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
