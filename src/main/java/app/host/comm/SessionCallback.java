package app.host.comm;

import app.api.ApiRequest;

/**
 * Session requests: an update request, the latest diamonds, an avatar upload, and release.
 */
@SuppressWarnings("rawtypes")
public interface SessionCallback {
    void sendUpdateRequest(ApiRequest request);

    void fetchLatestDiamonds();

    void uploadAvatar(String path);

    void release();
}
