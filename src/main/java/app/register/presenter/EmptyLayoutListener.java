/*
 * A single shared instance that leaves a picker's custom layout as inflated and binds nothing to
 * it.
 */
package app.register.presenter;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

public final class EmptyLayoutListener implements CustomListener {
   public static final EmptyLayoutListener INSTANCE = new EmptyLayoutListener();

   @Override
   public final void customLayout(View view) {
   }
}
