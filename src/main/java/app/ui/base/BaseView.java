/*
 * Calls a presenter makes on its screen: toasts, loading, failure and no-data toggles, and a
 * token-error hook.
 */
package app.ui.base;

import org.jetbrains.annotations.NotNull;

public interface BaseView {

    void longToast(@NotNull String message);

    void onUserTokenError();

    void setLoadFailedView(boolean visible);

    void setLoadingView(boolean visible);

    void setNoDataView(boolean visible);

    void shortToast(@NotNull String message);
}
