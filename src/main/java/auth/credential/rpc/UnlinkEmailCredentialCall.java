/*
 * Unlinks the email credential through UnlinkEmailCredentialRemoteCall and, once the response
 * arrives, rebuilds the user from accountInfo. The operation then completes with that user as an
 * AuthResult.
 */
package auth.credential.rpc;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzk;

import auth.credential.internal.InternalAuthCallback;

@VisibleForTesting
public final class UnlinkEmailCredentialCall extends AuthOperation<AuthResult, InternalAuthCallback> {

    public UnlinkEmailCredentialCall() {
        super(2);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> buildApiCall() {
        // Non-legacy calls require feature zze.zzf, while legacy calls declare no features.
        return TaskApiCall.<AuthServiceClient, AuthResult>builder().setAutoResolveMissingFeatures(false).setFeatures(this.legacyApi ? null : new Feature[]{zze.zzf}).run(new UnlinkEmailCredentialRemoteCall(this)).build();
    }

    @Override
    public final void dispatchResult() {
        // The rebuilt user, not the earlier user field, is what the listener receives and what the
        // result wraps.
        zzk updatedUser = UserFactory.createUser(this.app, this.accountInfo);
        this.tokenUpdateListener.onTokensUpdated(this.tokenResponse, updatedUser);
        // The result is set only after the token listener has been notified.
        setResult(new com.google.firebase.auth.internal.zze(updatedUser));
    }

    @Override
    public final String getOperationName() {
        return "unlinkEmailCredential";
    }
}
