/*
 * Answers the list's load-more request by posting a LoadMoreRunnable on the rvLocal RecyclerView.
 * The runnable runs 100 milliseconds later on the view's UI thread instead of inside the callback.
 */
package app.local;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.module.local.LocalFragment;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final LocalFragment fragment;

    public LoadMoreListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        ((RecyclerView)this.fragment.getView().findViewById(R.id.rvLocal)).postDelayed(new LoadMoreRunnable(this), 100L);
    }
}
