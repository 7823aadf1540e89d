/*
 * Supplies a response object of a type bounded by zzjc.
 */
package auth.credential.rpc;

import com.google.android.gms.internal.firebase_auth.zzjc;

public interface ResponseSupplier<T extends zzjc> {

    T getResponse();
}
