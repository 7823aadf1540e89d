/*
 * Callbacks through which HostComm forwards API requests, auth errors and events, intents and
 * Application creation to whoever called setAppCallback.
 */
package app.host.comm;

import android.app.Application;
import android.content.Intent;

import app.api.ApiRequest;

public interface AppCallback {
    void onApiRequest(ApiRequest request);

    void onAuthError(String msg);

    void onAuthEvent(String token, String md5);

    void onIntent(Intent intent);

    void onApplicationCreate(Application application);
}
