/*
 * Owns one ForegroundCallbacks and the listener it reports to. register stores the listener before
 * adding the callbacks to the Application, so the first event already finds it. unregister removes
 * the callbacks but keeps the listener. ForegroundCallbacks reads the current listener through the
 * static getListener.
 */
package app.media;

import android.app.Application;

public class ForegroundMonitor {
    public ForegroundListener listener;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ForegroundMonitor() {
        lifecycleCallbacks = new ForegroundCallbacks(this);
    }

    public void unregister(Application app) {
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void register(Application app, ForegroundListener listener) {
        this.listener = listener;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public static ForegroundListener getListener(ForegroundMonitor monitor) {
        return monitor.listener;
    }
}
