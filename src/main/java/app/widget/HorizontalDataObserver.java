/*
 * Relays adapter changes to a HorizontalListView. onChanged only flags a reset, under the list's
 * lock, for the next layout to act on, while onInvalidated resets the view at once. Both then
 * invalidate the list and request a layout.
 */
package app.widget;

import android.database.DataSetObserver;

import com.cysaro.plugin.body.views.HorizontalListView;

public class HorizontalDataObserver extends DataSetObserver {

    public final HorizontalListView listView;

    public HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized(listView){
            HorizontalListView.setResetPending(listView, true);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.resetView(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
