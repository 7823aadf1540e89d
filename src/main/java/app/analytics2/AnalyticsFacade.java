package app.analytics2;

import android.app.Application;

import java.util.Locale;

import app.analytics.LocalMicrospotUtil;

/**
 * One place for the screens' statistics: each call becomes an event of the app's own analytics
 * (LocalMicrospotUtil), which sends them to the server in batches.
 */
public class AnalyticsFacade {

    public enum StatKey {
        REGIST_METHOD_ONE_KEY("one_key");

        private final String value;

        StatKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static void init(Application application) {
        AppsFlyerTracker.init(application);
        LocalMicrospotUtil.onEvent("SessionStart");
    }

    /**
     * Marks the end of the visitor's session, e.g. once the visitor has registered.
     */
    public static void endSession() {
        LocalMicrospotUtil.onEvent("SessionEnd");
    }

    public static void trackRegistration(String method) {
        LocalMicrospotUtil.onEvent("Register_" + method);
    }

    /**
     * e.g. ("vip", "12", 4.99, "USD") records "Purchase_vip_12_USD_4.99".
     */
    public static void trackPurchase(String type, String productId, double price, String currency) {
        LocalMicrospotUtil.onEvent("Purchase_" + type + "_" + productId + "_" + currency + "_"
                + String.format(Locale.US, "%.2f", price));
    }

    public static void setUserProperty(String name, String value) {
        LocalMicrospotUtil.onEvent("UserProperty_" + name + "_" + value);
    }

    /** A video starts playing. */
    public static void onPlayStart() {
        LocalMicrospotUtil.onEvent("PlayStart");
    }
}
