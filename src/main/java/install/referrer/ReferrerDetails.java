package install.referrer;

import android.os.Bundle;

/**
 * Install referrer details.
 */
public class ReferrerDetails {
    // Name of install referrer string in the bundle.
    public static final String INSTALL_REFERRER_KEY = "install_referrer";
    // Name of install begin timestamp in the bundle.
    public static final String INSTALL_BEGIN_TIMESTAMP_KEY = "install_begin_timestamp_seconds";
    // Name of referrer click timestamp in the bundle.
    public static final String REFERRER_CLICK_TIMESTAMP_KEY = "referrer_click_timestamp_seconds";

    /**
     * The bundle is held as given. If it is null, every getter throws NullPointerException.
     */
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns install referrer string.
     */
    public String getInstallReferrer() {
        // Bundle.getString returns null when the key is absent.
        return bundle.getString(INSTALL_REFERRER_KEY);
    }

    /**
     * Returns install begin timestamp in second.
     */
    public long getInstallBeginTimestampSeconds() {
        // Bundle.getLong returns 0 when the key is absent, so 0 can mean missing.
        return bundle.getLong(INSTALL_BEGIN_TIMESTAMP_KEY);
    }

    /**
     * Returns the timestamp in second when the install referrer was clicked.
     */
    public long getReferrerClickTimestampSeconds() {
        return bundle.getLong(REFERRER_CLICK_TIMESTAMP_KEY);
    }
}
