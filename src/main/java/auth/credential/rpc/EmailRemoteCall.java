/*
 * Runs an EmailCall against the auth service. It casts its two arguments to the client and the
 * task source, then stores a TaskResultForwarder on the operation so the result can complete the
 * task.
 */
package auth.credential.rpc;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth.zzbx;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class EmailRemoteCall implements RemoteCall {

    public final EmailCall operation;

    public EmailRemoteCall(EmailCall operation) {
        this.operation = operation;
    }

    @Override
    public final void accept(Object o, Object o1) throws RemoteException {
        AuthOperation operation = this.operation;
        AuthServiceClient client = (AuthServiceClient) o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o1;
        operation.resultForwarder = new TaskResultForwarder<>(operation, taskCompletionSource);
        // The legacyApi flag chooses the call: legacy passes the user's zzcy() value directly, and
        // otherwise that value is wrapped in a zzbx request.
        if (operation.legacyApi) {
            client.getService().performEmailCall(operation.user.zzcy(), operation.callbacks);
        } else {
            client.getService().performEmailCallWithRequest(new zzbx(operation.user.zzcy()), operation.callbacks);
        }
    }
}
