/*
 * Turns a successful zzei response into a zzeu token response and passes it to
 * AuthRequestDispatcher.handleTokenResponse. On an error, it maps the string to a Status and calls
 * the callback's onFailure.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzei;
import com.google.android.gms.internal.firebase_auth.zzeu;

import auth.credential.internal.StatusMapper;

public final class NewUserSignInCallback implements RequestCallback {
    public final AuthRequestDispatcher auth;
    public final StatusCallbacks callback;

    public NewUserSignInCallback(AuthRequestDispatcher auth, StatusCallbacks callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        zzei response = (zzei) obj;
        zzeu tokenResponse = new zzeu(response.zzs(), response.getIdToken(), Long.valueOf(response.zzt()), "Bearer");
        // Unlike IdpSignInCallback, the new-user flag comes from the response's isNewUser() value
        // rather than always being true.
        AuthRequestDispatcher.handleTokenResponse(auth, tokenResponse, null, null, Boolean.valueOf(response.isNewUser()), null, this.callback, this);
    }

    @Override
    public final void onError(@Nullable String str) {
        Status status = StatusMapper.toStatus(str);
        this.callback.onFailure(status);
    }
}
