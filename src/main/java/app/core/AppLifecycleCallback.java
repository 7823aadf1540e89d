package app.core;

import app.analytics.LocalMicrospotUtil;
import app.config2.ConfigRepository;
import app.media.ForegroundMonitor;

/**
 * Told when the app comes to the screen and when its last screen goes away.
 */
public class AppLifecycleCallback implements ForegroundMonitor.ForegroundListener {

    /**
     * The balance may have changed while the app was away (e.g. a payment finished in the
     * browser), so a signed-in user's balance is fetched again.
     */
    @Override
    public void onForeground() {
        if (UserData.Companion.isLoggedIn()) {
            ConfigRepository.getInstance().refreshMoney();
        }
    }

    /**
     * The analytics points collected so far are sent before the app may be stopped.
     */
    @Override
    public void onBackground() {
        LocalMicrospotUtil.submitPoints();
    }
}
