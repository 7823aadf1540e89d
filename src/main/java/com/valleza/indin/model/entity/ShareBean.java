/*
 * Holds switches and strings for several options. There are boolean flags doky_pt and
 * google_in_app, an Integer list coda_pay, and channel and icon strings. Only getters are defined,
 * and every option is read separately.
 */
package com.valleza.indin.model.entity;

import java.util.List;

public class ShareBean extends BaseBean {
    public boolean doky_pt;
    public String channel_doky_pt;
    /**
     * icon_pt has no matching field named with coda.
     */
    public String icon_pt;
    /**
     * coda_pay is a List of Integers rather than a boolean, and it stays null if never set.
     * Calling contains on it then throws NullPointerException.
     */
    public List<Integer> coda_pay;
    public String channel_coda_pt;
    public boolean google_in_app;
    public String channel_google_in_app;
    public String icon_google_in_app;

    public boolean isDoky_pt() {
        return doky_pt;
    }

    public String getChannel_doky_pt() {
        return channel_doky_pt;
    }

    public String getIcon_pt() {
        return icon_pt;
    }

    public List<Integer> getCoda_pay() {
        return coda_pay;
    }

    public String getChannel_coda_pt() {
        return channel_coda_pt;
    }

    public boolean isGoogle_in_app() {
        return google_in_app;
    }

    public String getChannel_google_in_app() {
        return channel_google_in_app;
    }

    public String getIcon_google_in_app() {
        return icon_google_in_app;
    }
}
