/*
 * Provides a shared do-nothing custom layout callback for the picker library, for when no view
 * customization is needed.
 */
package app.login.thirdlogin;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

public final class EmptyCustomLayoutListener implements CustomListener {
    public static final EmptyCustomLayoutListener INSTANCE = new EmptyCustomLayoutListener();
    @Override public final void customLayout(View v) {}
}
