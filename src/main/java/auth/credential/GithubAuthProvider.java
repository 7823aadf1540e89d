package auth.credential;

import android.support.annotation.NonNull;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GithubAuthCredential;

/**
 * Builds GitHub credentials. PROVIDER_ID is the same string as GITHUB_PROVIDER_ID, so comparing
 * against either name gives the same result.
 */
public class GithubAuthProvider {

    /** Provider ID constant for GitHub. */
    public static final String GITHUB_PROVIDER_ID = "github.com";
    /** Provider ID constant for GitHub. */
    public static final String PROVIDER_ID = GITHUB_PROVIDER_ID;

    /**
     * Creates an {@link AuthCredential} for a GitHub sign in.
     */
    public static AuthCredential createCredential(@NonNull String token) {
        return new GithubAuthCredential(token);
    }
}
