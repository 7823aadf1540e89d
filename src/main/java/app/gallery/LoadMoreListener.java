/*
 * Answers the list's request for more items by deciding 100 ms later, in a LoadMoreTask posted to
 * the picture RecyclerView's message queue, so the decision runs on the UI thread.
 */
package app.gallery;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.module.gallery.CamGalleryActivity;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CamGalleryActivity activity;

    @Override
    public final void onLoadMoreRequested() {
        RecyclerView recyclerView = (RecyclerView) this.activity.findViewById(R.id.rv_pic);
        recyclerView.postDelayed(new LoadMoreTask(this), 100L);
    }

    public LoadMoreListener(CamGalleryActivity activity) {
        this.activity = activity;
    }
}
