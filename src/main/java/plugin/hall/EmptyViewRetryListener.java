/*
 * Forwards a click to the empty view's listener through onRetry, and does nothing while no
 * listener is set.
 */
package plugin.hall;

import android.view.View;

import com.cysaro.plugin.body.ui.livehot.EmptyView;

public class EmptyViewRetryListener implements View.OnClickListener {

	public final EmptyView emptyView;

	public EmptyViewRetryListener(EmptyView emptyView) {
		this.emptyView = emptyView;
	}

	@Override
	public void onClick(View v) {
		if (EmptyView.getListener(emptyView) != null) {
			EmptyView.getListener(emptyView).onRetry();
		}
	}

}
