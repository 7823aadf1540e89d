/*
 * Interface that exposes a possibly null list of sign-in method strings.
 */
package auth.credential;

import android.support.annotation.Nullable;

import java.util.List;

public interface SignInMethodsResult {

    @Nullable
    List<String> getSignInMethods();
}
