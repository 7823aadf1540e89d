package auth.credential;

import android.support.annotation.NonNull;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;

/**
 * Utility class for constructing Play Games {@link AuthCredential}s.
 */
public class PlayGamesAuthProvider {

    /** Provider ID constant for Play Games. */
    public static final String PLAY_GAMES_PROVIDER_ID = "playgames.google.com";

    /** Provider ID constant for Play Games. */
    public static final String PROVIDER_ID = PLAY_GAMES_PROVIDER_ID;

    /**
     * Creates an {@link AuthCredential} for a Play Games sign in.
     */
    public static AuthCredential createCredential(@NonNull String token) {
        // The token is passed on as given. PROVIDER_ID and PLAY_GAMES_PROVIDER_ID are the same
        // string, so either works for comparisons.
        return new PlayGamesAuthCredential(token);
    }
}
