/*
 * Chains a second request after the first one succeeds. On success, it pairs the stored email
 * credential with the access token from the zzeu result and sends the new request through
 * AuthRequestDispatcher.sendEmailLinkRequest. On error, it maps the error string to a Status and
 * fails the callback.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzef;
import com.google.android.gms.internal.firebase_auth.zzeu;
import com.google.firebase.auth.EmailAuthCredential;

import auth.credential.internal.StatusMapper;

public final class EmailCredentialSignInCallback implements RequestCallback {
    public final AuthRequestDispatcher auth;
    public final EmailAuthCredential credential;
    public final StatusCallbacks callback;

    public EmailCredentialSignInCallback(AuthRequestDispatcher auth, EmailAuthCredential emailAuthCredential, StatusCallbacks callback) {
        this.auth = auth;
        this.credential = emailAuthCredential;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast requires onSuccess to receive a zzeu; any other type throws ClassCastException.
        zzef request = new zzef(this.credential, ((zzeu) obj).getAccessToken());
        AuthRequestDispatcher.sendEmailLinkRequest(auth, request, this.callback);
    }

    @Override
    public final void onError(@Nullable String str) {
        Status status = StatusMapper.toStatus(str);
        this.callback.onFailure(status);
    }
}
