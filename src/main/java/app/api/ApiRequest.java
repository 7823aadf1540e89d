/*
 * Concrete API request carrying an int type, a session flag read by BaseApiRequest.setUrl, and an
 * arbitrary payload object. Its overrides only narrow the return type to ApiRequest, so chained
 * calls keep access to its own setters.
 */
package app.api;

public class ApiRequest extends BaseApiRequest {
    public int type;
    public boolean needSession = true;
    public Object obj;

    public ApiRequest() {
    }
    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isNeedSession() {
        return needSession;
    }

    public void setPayload(Object data) {
        this.obj = data;
    }

    public ApiRequest setNeedSession(boolean needSession) {
        // Only removes an "ss" that was already added: calling this after setUrl strips the
        // session, and calling it before stops setUrl from adding one.
        if (!needSession && this.getParams().containsKey("ss")) {
            this.getParams().remove("ss");
        }
        this.needSession = needSession;
        return this;
    }

    public ApiRequest setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Lazily fills obj with a bare Object, so it never returns null.
     */
    public Object ensurePayload() {
        if (obj == null) {
            obj = new Object();
        }
        return obj;
    }

    @Override
    public ApiRequest setUrlAndStart(String url) {
        super.setUrlAndStart(url);
        return this;
    }

    @Override
    public ApiRequest setTagFluent(String tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public ApiRequest put(String key, Object data) {
        super.put(key, data);
        return this;
    }

    @Override
    public ApiRequest putHeader(String k, String v) {
        super.putHeader(k, v);
        return this;
    }

    @Override
    public ApiRequest setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public ApiRequest setTag(String tag) {
        super.setTag(tag);
        return this;
    }





}
