/*
 * Reports a click on a hall item to the adapter's mListener, using the position and HotUser
 * captured at construction. The call is skipped while no listener is set.
 */
package plugin.hall;

import android.view.View;

public class ItemActionListener implements View.OnClickListener {

	public final HallAdapter adapter;
	public final int position;
	public final HotUser user;

	public ItemActionListener(HallAdapter adapter, int position, HotUser user) {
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
