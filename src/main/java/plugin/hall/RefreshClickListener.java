/*
 * Starts a load-more when a view is clicked, working only through RefreshListView's static
 * accessors on the wrapped list. Nothing happens unless the list allows loading more.
 */
package plugin.hall;

import android.view.View;

import com.cysaro.plugin.body.ui.livehot.RefreshListView;

public class RefreshClickListener implements View.OnClickListener {

    public final RefreshListView listView;

    public RefreshClickListener(RefreshListView l) {

        this.listView = l;
    }

    @Override
    public void onClick(View v) {

        if (RefreshListView.canLoadMoreOf(listView)) {

            if (RefreshListView.canRefreshOf(listView)) {

                // With refresh enabled, a load starts only while the footer state is not 1 and the
                // header state is not 2; without refresh, only the footer state is checked.
                if ((RefreshListView.footerStateOf(listView) != 1) && (RefreshListView.headStateOf(listView) != 2)) {

                    // Footer state 1 is set before the request, so further clicks are ignored
                    // until something sets it back.
                    RefreshListView.setFooterState(listView, 1);
                    RefreshListView.requestLoadMore(listView);
                }
            } else {

                if (RefreshListView.footerStateOf(listView) != 1) {

                    RefreshListView.setFooterState(listView, 1);
                    RefreshListView.requestLoadMore(listView);
                }
            }
        }
    }
}
