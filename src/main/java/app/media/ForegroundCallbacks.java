/*
 * Works out whether any activity is started by counting onActivityStarted against
 * onActivityStopped. It tells the monitor's listener on the 0-to-1 and 1-to-0 edges and ignores
 * the other lifecycle callbacks.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks{
    public final ForegroundMonitor monitor;
    /**
     * Example: A starts (1, onForeground), B starts (2), A stops (1), B stops (0, onBackground).
     */
    public int startedCount;

    public ForegroundCallbacks(ForegroundMonitor monitor) {
        this.monitor = monitor;
        this.startedCount = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && ForegroundMonitor.getListener(monitor) != null) {
            ForegroundMonitor.getListener(monitor).onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && ForegroundMonitor.getListener(monitor) != null) {
            ForegroundMonitor.getListener(monitor).onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
