/*
 * Describes one payment channel shown in the pay list, with its code, display name and icon URL.
 * It also holds the channel codes and the numeric pay types the server uses for them.
 */
package app.pay;

public class PayChannel {
    /**
     * Pay types 16, 17 and 18 belong to Coda, Google and Doky. getPayType and
     * PaySuccessEventObserver hard-code the same numbers, so change them together.
     */
    public static final int CODA_PAY_TYPE = 16;
    public static final String CODA_CHANNEL = "coda_pt";
    public static final String DOKY_CHANNEL = "doky_pt";
    public static final int DOKY_PAY_TYPE = 18;
    public static final String GOOGLE_IN_APP_CHANNEL = "google_in_app";
    public static final int GOOGLE_PAY_TYPE = 17;
    public String channel;
    public String name;
    public String iconUrl;

    public PayChannel(String channel, String name, String iconUrl) {
        this.channel = channel;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getName() {
        return this.name;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
