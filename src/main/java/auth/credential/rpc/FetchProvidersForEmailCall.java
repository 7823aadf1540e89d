/*
 * Asks the auth service for the sign-in methods of an email and returns them as the deprecated
 * ProviderQueryResult. The constructor checks the email and packs it with the optional second
 * string into a zzcf request. The api call built here installs a TaskResultForwarder and calls the
 * legacy or the request-based service method. After the response has filled signInMethodsResponse,
 * dispatchResult wraps it.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzcf;
import com.google.android.gms.internal.firebase_auth.zze;

import auth.credential.ProviderQueryResult;
import auth.credential.internal.InternalAuthCallback;
import auth.credential.internal.ProviderQueryResultImpl;

@VisibleForTesting
public final class FetchProvidersForEmailCall extends AuthOperation<ProviderQueryResult, InternalAuthCallback> {

    public final zzcf request;

    public FetchProvidersForEmailCall(String str, @Nullable String str2) {
        super(3);
        // Throws before any request is built when the email is null or empty.
        Preconditions.checkNotEmpty(str, "email cannot be null or empty");
        this.request = new zzcf(str, str2);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, ProviderQueryResult> buildApiCall() {
        // Only non-legacy calls require feature zze.zzf, and setAutoResolveMissingFeatures(false)
        // keeps missing features from being resolved automatically.
        return TaskApiCall.<AuthServiceClient, ProviderQueryResult>builder().setAutoResolveMissingFeatures(false).setFeatures(this.legacyApi ? null : new Feature[]{zze.zzf}).run((client, source) -> {
            resultForwarder = new TaskResultForwarder<>(this, source);
            if (legacyApi) {
                // Legacy mode sends only the email string, so the optional second value is not
                // sent.
                client.getService().fetchSignInMethods(request.getEmail(), callbacks);
                return;
            }
            client.getService().fetchSignInMethodsWithRequest(request, callbacks);
        }).build();
    }

    @Override
    public final void dispatchResult() {
        setResult(new ProviderQueryResultImpl(this.signInMethodsResponse));
    }

    @Override
    public final String getOperationName() {
        return "fetchProvidersForEmail";
    }
}
