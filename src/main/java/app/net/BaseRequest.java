/*
 * Holds one request's URL, tag, query parameters and headers behind fluent setters that return
 * this. Both setUrl and setUrlAndStart store the url unchanged and stamp startTime, which
 * elapsedTime measures from. Subclasses override setUrl to add behaviour, and getType is left to
 * them.
 */
package app.net;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {

    public String tag;

    public String mUrl;

    public boolean dispatchEnabled = true;

    // 否允许自动重试
    public boolean retryEnabled = true;

    /**
     * getParams returns this live map, not a copy, so subclasses such as BaseApiRequest write into
     * it directly. A second put with the same key replaces the first value.
     */
    public Map<String, Object> mMap = new HashMap<>();

    public final Map<String, String> headers = new HashMap<>();

    public abstract int getType();

    public long startTime;

    public boolean isCacheable() {
        return false;
    }

    /**
     * Before either url setter runs, startTime is 0, so this returns milliseconds since the epoch
     * rather than a duration.
     */
    public final long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }


    public final Map<String, Object> getParams() {
        return mMap;
    }


    public final boolean isRetryEnabled() {
        return retryEnabled;
    }

    public final boolean isDispatchEnabled() {
        return dispatchEnabled;
    }


    public BaseRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }


    public BaseRequest setUrlAndStart(String url) {
        startTime = System.currentTimeMillis();
        this.mUrl = url;
        return this;
    }


    public final Map<String, String> getHeaderMap() {
        return headers;
    }

    public final String getUrl() {
        return mUrl;
    }



    public BaseRequest addParams(Map<String, Object> params) {
        mMap.putAll(params);
        return this;
    }

    public BaseRequest put(String key, Object data) {
        mMap.put(key, data);
        return this;
    }


    public BaseRequest putHeader(String k, String v) {
        headers.put(k, v);
        return this;
    }


    public void setDispatchEnabled(boolean retry) {
        this.dispatchEnabled = retry;
    }

    public void setRetryEnabled(boolean retry) {
        this.retryEnabled = retry;
    }


    public BaseRequest setUrl(String url) {
        startTime = System.currentTimeMillis();
        this.mUrl = url;
        return this;
    }

    public final String getTag() {
        return tag;
    }
}
