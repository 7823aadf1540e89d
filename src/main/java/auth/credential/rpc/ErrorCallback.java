/*
 * Single-method callback that receives a possibly null error string.
 */
package auth.credential.rpc;

import android.support.annotation.Nullable;

public interface ErrorCallback {

    void onError(@Nullable String error);
}
