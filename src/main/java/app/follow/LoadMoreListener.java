/*
 * When the adapter asks for more rows, schedules a LoadMoreRunnable on the list's RecyclerView 100
 * ms later instead of loading at once. The runnable then decides whether to load another page or
 * end loading.
 */
package app.follow;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.module.follow.CamFollowActivity;

public final class LoadMoreListener  implements BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public final void onLoadMoreRequested() {
        ((RecyclerView)this.activity.findViewById(R.id.rv_follow)).postDelayed(new LoadMoreRunnable(this), 100L);
    }

    public final CamFollowActivity activity;

    public LoadMoreListener(CamFollowActivity activity) {
        this.activity = activity;
    }
}
