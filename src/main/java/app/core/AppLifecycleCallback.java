package app.core;

import app.media.ForegroundMonitor;

/**
 * Told when the app comes to the screen and when its last screen goes away. The app registers it
 * at start and asks nothing of it yet.
 */
public class AppLifecycleCallback implements ForegroundMonitor.ForegroundListener {

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }
}
