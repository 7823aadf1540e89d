/*
 * Sends a token string to the service's getAccessToken methods and returns the access token in the
 * reply, parsed as an IdTokenResult. The constructor wraps the string in a zzcd request. The api
 * call sends either the request's zzs() string (legacy) or the whole request. Once tokenResponse
 * is filled, dispatchResult patches it, notifies the token listener and parses the access token.
 */
package auth.credential.rpc;

import android.text.TextUtils;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzcd;
import com.google.android.gms.internal.firebase_auth.zze;

import auth.credential.IdTokenResult;
import auth.credential.internal.InternalAuthCallback;
import auth.credential.internal.TokenParser;

@VisibleForTesting
public final class GetAccessTokenCall extends AuthOperation<IdTokenResult, InternalAuthCallback> {
    public final zzcd request;

    public GetAccessTokenCall(String str) {
        super(1);
        // Both null and empty strings are rejected.
        Preconditions.checkNotEmpty(str, "refresh token cannot be null");
        this.request = new zzcd(str);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, IdTokenResult> buildApiCall() {
        return TaskApiCall.<AuthServiceClient, IdTokenResult>builder().setAutoResolveMissingFeatures(false).setFeatures(this.legacyApi ? null : new Feature[]{zze.zzf}).run((client, source) -> {
            resultForwarder = new TaskResultForwarder<>(this, source);
            if (legacyApi) {
                client.getService().getAccessToken(request.zzs(), callbacks);
                return;
            }
            client.getService().getAccessTokenWithRequest(request, callbacks);
        }).build();
    }

    @Override
    public final void dispatchResult() {
        // When the response's zzs() value is empty, the request's zzs() value is copied into it,
        // so the listener sees the value that was originally sent.
        if (TextUtils.isEmpty(this.tokenResponse.zzs())) {
            this.tokenResponse.zzcm(this.request.zzs());
        }
        // The listener gets the patched response and the current user before the result is set.
        this.tokenUpdateListener.onTokensUpdated(this.tokenResponse, this.user);
        setResult(TokenParser.parseIdToken(this.tokenResponse.getAccessToken()));
    }

    @Override
    public final String getOperationName() {
        return "getAccessToken";
    }
}
