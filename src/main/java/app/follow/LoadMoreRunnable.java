/*
 * Runs the delayed load-more check. If the activity holds list data that reports a next page, the
 * presenter loads it; otherwise the adapter is told that loading has ended.
 */
package app.follow;

import com.valleza.indin.model.entity.FollowBean;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreRunnable implements Runnable {
    @Override
    public final void run() {
        if(this.listener.activity.mData != null) {
            FollowBean bean = this.listener.activity.mData;
            if(bean == null) {
                Intrinsics.throwNpe();
            }

            if(bean.isHas_next()) {
                FollowContract.FollowPresenter presenter = this.listener.activity.getMPresenter();
                if(presenter != null) {
                    presenter.loadMore();
                    return;
                }

                // When there is a next page but no presenter, loadMoreEnd is not reached either.
                return;
            }
        }

        this.listener.activity.mAdapter.loadMoreEnd(true);
    }

    public final LoadMoreListener listener;

    public LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }
}
