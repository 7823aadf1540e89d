package app.live.model;

/**
 * One video-call mark: a key (e.g. "callId" or a mark name) and its value, stored by VideoManager
 * as {"key":"value"}.
 */
public class VideoMarkItem {
    private String key;
    private String value;

    public VideoMarkItem() {
    }

    public VideoMarkItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
