/*
 * Answers the adapter's load-more request by posting a LoadMoreRunnable on the moments list view.
 */
package app.moments.user;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

public final class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final CamUserMomentsActivity activity;

    /**
     * With the 100 ms delay, the work runs later on the main thread, after this callback has
     * returned.
     */
    @Override
    public final void onLoadMoreRequested() {
        ((RecyclerView)activity.findViewById(R.id.rvDynamic)).postDelayed(new LoadMoreRunnable(this), 100L);
    }

    public LoadMoreRequestListener(CamUserMomentsActivity camUserMomentsActivity) {
        this.activity = camUserMomentsActivity;
    }
}
