package auth.credential;

import android.support.annotation.Nullable;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;

/**
 * Builds Google credentials. PROVIDER_ID is the same string as GOOGLE_PROVIDER_ID, so either name
 * can be used for comparisons.
 */
public class GoogleAuthProvider {
    /** Provider ID constant for Google. */
    public static final String GOOGLE_PROVIDER_ID = "google.com";

    /** Provider ID constant for Google. */
    public static final String PROVIDER_ID = GOOGLE_PROVIDER_ID;

    /**
     * Creates an {@link AuthCredential} for a Google sign in.
     */
    public static AuthCredential createCredential(
            @Nullable String idToken, @Nullable String accessToken) {
        // Either token may be null; both are passed on as given without a check here.
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
