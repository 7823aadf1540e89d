/*
 * Builds or reuses a ViewHolder for adapters that do not extend BaseListAdapter, with the same
 * inflate-or-recycle step as its getView.
 */
package app.dating.ui.adapter.item.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderHelper {
    public static ViewHolder create(Context context, int position, View convertView, ViewGroup parent, int layoutId) {
        return create(context, position, convertView, parent, layoutId, null);
    }

    public static ViewHolder create(Context context, int position, View convertView, ViewGroup parent, int layoutId, ViewHolder.OnInflatedListener l) {
        if (convertView == null) {
            return new ViewHolder(context, position, parent, layoutId, l);
        } else {
            // A reused view must carry a ViewHolder tag, which holds for views created by this
            // helper or by ViewHolder.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.setPosition(position);
            return holder;
        }
    }

}
