package app.host.comm;

import app.api.ApiRequest;

/**
 * Session events: request results, readiness, errors and release.
 */
@SuppressWarnings("rawtypes")
public interface SessionCallback {
    void onResult(ApiRequest request);

    void onReady();

    void onError(String error);

    void release();
}
