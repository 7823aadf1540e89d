/*
 * Waits for the view's next global layout and unregisters itself so it fires only once. It then
 * calls onConnectionReady on the activity.
 */
package ui.support;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cysaro.plugin.body.ui.BaseActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final BaseActivity activity;
	public final View view;

	public LayoutReadyListener(BaseActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from Jelly Bean onward, so older releases use
		// the deprecated removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}

		activity.onConnectionReady();
	}

}
