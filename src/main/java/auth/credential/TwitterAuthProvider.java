package auth.credential;

import android.support.annotation.NonNull;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;

/**
 * Builds Twitter credentials, which need both a token and its secret. PROVIDER_ID equals
 * TWITTER_PROVIDER_ID.
 */
public class TwitterAuthProvider {
    /** Provider ID constant for Twitter. */
    public static final String TWITTER_PROVIDER_ID = "twitter.com";

    /** Provider ID constant for Twitter. */
    public static final String PROVIDER_ID = TWITTER_PROVIDER_ID;

    /**
     * Creates an {@link AuthCredential} for a Twitter sign in.
     */
    public static AuthCredential createCredential(@NonNull String token, @NonNull String secret) {
        return new TwitterAuthCredential(token, secret);
    }
}
