/*
 * A credential that passes its provider and token unchanged to BaseCredential.
 */
package auth.credential;

import android.support.annotation.NonNull;

public class OAuthCredential extends BaseCredential {

    public OAuthCredential(@NonNull String provider, @NonNull String token) {
        super(provider, token);
    }
}
