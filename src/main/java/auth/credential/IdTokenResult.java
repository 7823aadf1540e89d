package auth.credential;

import android.support.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

import auth.annotation.PublicApi;

/**
 * Holds an ID token string with its decoded payload claims. Both fields are public and can be
 * replaced after construction.
 */
@PublicApi
public class IdTokenResult {
    public Map<String, Object> claims;
    public String token;

    /**
     * Keys under which these values appear in the claims map.
     */
    public static final String EXPIRATION_CLAIM = "exp";
    public static final String AUTH_TIME_CLAIM = "auth_time";
    public static final String ISSUED_AT_CLAIM = "iat";
    public static final String FIREBASE_CLAIM = "firebase";
    public static final String SIGN_IN_PROVIDER_CLAIM = "sign_in_provider";

    @KeepForSdk
    public IdTokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    /**
     * Helper method to get number type claims.
     */
    private long getLongClaim(String key) {
        // A missing claim reads as 0, so callers cannot tell an absent claim from a zero value.
        Integer longClaim = (Integer) claims.get(key);
        return longClaim == null ? 0 : longClaim.longValue();
    }

    /**
     * The sign in timestamp of the ID token.
     */
    @PublicApi
    public long getAuthTimestamp() {
        return getLongClaim(AUTH_TIME_CLAIM);
    }

    /**
     * The entire payload claims of the ID token.
     */
    @PublicApi
    public Map<String, Object> getClaims() {
        return claims;
    }

    /**
     * The expiration timestamp of the ID token.
     */
    @PublicApi
    public long getExpirationTimestamp() {
        return getLongClaim(EXPIRATION_CLAIM);
    }

    /**
     * The issued at timestamp of the ID token.
     */
    @PublicApi
    public long getIssuedAtTimestamp() {
        return getLongClaim(ISSUED_AT_CLAIM);
    }

    /**
     * The sign-in provider of the ID token.
     */
    @Nullable
    @PublicApi
    public String getSignInProvider() {
        // The sign-in provider sits inside the nested firebase claim map. When that map is absent,
        // the result is null rather than an error.
        Map<String, String> firebase = (Map<String, String>) claims.get(FIREBASE_CLAIM);
        return firebase != null ? firebase.get(SIGN_IN_PROVIDER_CLAIM) : null;
    }

    /**
     * The ID token string.
     */
    @Nullable
    @PublicApi
    public String getToken() {
        return token;
    }
}
