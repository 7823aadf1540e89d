/*
 * Runs the unlink for an UnlinkEmailCredentialCall. It casts the arguments to the client and the
 * task source, then stores a TaskResultForwarder on the operation before it contacts the service.
 */
package auth.credential.rpc;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnlinkEmailCredentialRemoteCall implements RemoteCall {

    public final UnlinkEmailCredentialCall call;

    public UnlinkEmailCredentialRemoteCall(UnlinkEmailCredentialCall call) {
        this.call = call;
    }

    @Override
    public final void accept(Object o, Object o1) throws RemoteException {
        AuthOperation call = this.call;
        AuthServiceClient client = (AuthServiceClient) o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o1;
        call.resultForwarder = new TaskResultForwarder<>(call, taskCompletionSource);
        // Legacy mode passes the user's zzcy() value directly; otherwise, that value is wrapped in
        // a zzdp request.
        if (call.legacyApi) {
            client.getService().unlinkEmailCredential(call.user.zzcy(), call.callbacks);
        } else {
            client.getService().unlinkEmailCredentialWithRequest(new zzdp(call.user.zzcy()), call.callbacks);
        }
    }
}
