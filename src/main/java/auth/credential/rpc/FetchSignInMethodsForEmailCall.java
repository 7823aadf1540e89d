/*
 * Looks up the sign-in methods for an email and returns them as a SignInMethodsResult. Its steps
 * match FetchProvidersForEmailCall: the constructor validates the email and builds a zzcf request.
 * The built api call installs a TaskResultForwarder and picks the legacy or the request-based
 * service method from legacyApi. Then dispatchResult converts the filled response.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzcf;
import com.google.android.gms.internal.firebase_auth.zze;

import auth.credential.SignInMethodsResult;
import auth.credential.internal.InternalAuthCallback;
import auth.credential.internal.SignInMethodsResultImpl;

@VisibleForTesting
public final class FetchSignInMethodsForEmailCall extends AuthOperation<SignInMethodsResult, InternalAuthCallback> {
    public final zzcf request;

    public FetchSignInMethodsForEmailCall(String str, @Nullable String str2) {
        super(3);
        // A null or empty email throws here, before any request is built.
        Preconditions.checkNotEmpty(str, "email cannot be null or empty");
        this.request = new zzcf(str, str2);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, SignInMethodsResult> buildApiCall() {
        // Legacy mode requests no features and sends only the email; otherwise, the whole zzcf
        // request is sent and zze.zzf is required.
        return TaskApiCall.<AuthServiceClient, SignInMethodsResult>builder().setAutoResolveMissingFeatures(false).setFeatures(this.legacyApi ? null : new Feature[]{zze.zzf}).run((client, source) -> {
            resultForwarder = new TaskResultForwarder<>(this, source);
            if (legacyApi) {
                client.getService().fetchSignInMethods(request.getEmail(), callbacks);
                return;
            }
            client.getService().fetchSignInMethodsWithRequest(request, callbacks);
        }).build();
    }

    @Override
    public final void dispatchResult() {
        // Only the extracted list of methods is passed on, not the whole response object.
        setResult(new SignInMethodsResultImpl(this.signInMethodsResponse.getSignInMethods()));
    }

    @Override
    public final String getOperationName() {
        return "fetchSignInMethodsForEmail";
    }
}
