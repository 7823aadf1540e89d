/*
 * Deprecated interface that exposes a possibly null list of provider strings.
 */
package auth.credential;

import android.support.annotation.Nullable;

import java.util.List;

@Deprecated
public interface ProviderQueryResult {

    @Nullable
    List<String> getProviders();
}
