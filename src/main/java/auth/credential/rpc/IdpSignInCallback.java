/*
 * Turns a successful zzfj response into a zzeu token response and passes it to
 * AuthRequestDispatcher.handleTokenResponse. On an error, it maps the string to a Status and calls
 * the callback's onFailure.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzeu;
import com.google.android.gms.internal.firebase_auth.zzfj;

import auth.credential.internal.StatusMapper;

public final class IdpSignInCallback implements RequestCallback {
    public final AuthRequestDispatcher auth;
    public final StatusCallbacks callback;

    public IdpSignInCallback(AuthRequestDispatcher auth, StatusCallbacks callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        zzfj response = (zzfj) obj;
        // The token type is fixed as "Bearer", and zzt() is boxed into a Long.
        zzeu tokenResponse = new zzeu(response.zzs(), response.getIdToken(), Long.valueOf(response.zzt()), "Bearer");
        // The new-user flag is always true on this path, and this callback itself is passed as the
        // last argument.
        AuthRequestDispatcher.handleTokenResponse(auth, tokenResponse, null, null, Boolean.valueOf(true), null, this.callback, this);
    }

    @Override
    public final void onError(@Nullable String error) {
        Status status = StatusMapper.toStatus(error);
        this.callback.onFailure(status);
    }
}
