/*
 * Sends a click to the same onItemClick call as ItemActionListener, with the stored position and
 * user. Both listeners therefore reach the adapter's mListener in the same way.
 */
package plugin.hall;

import android.view.View;

public class ItemButtonListener implements View.OnClickListener {

	public final HallAdapter adapter;
	public final int position;
	public final HotUser user;

	public ItemButtonListener(HallAdapter adapter, int position, HotUser user) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (adapter.mListener != null) {
			adapter.mListener.onItemClick(position, user);
		}
	}

}
