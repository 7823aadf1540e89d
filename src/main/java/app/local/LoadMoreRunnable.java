/*
 * Runs after the delayed load-more post and decides whether another page of local people exists.
 * When the fragment's last result reports has_next, it asks the presenter for the next page;
 * otherwise, including when there is no data yet, it tells the adapter that loading has ended.
 */
package app.local;

import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.module.local.LocalFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreRunnable implements Runnable {
    public final LoadMoreListener listener;

    public LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.orhanobut.logger.Logger.i("onLoadMore");
        if (LocalFragment.getMData(listener.fragment) != null) {
            LocalPersonBean data = LocalFragment.getMData(listener.fragment);
            if (data == null) {
                Intrinsics.throwNpe();
            }

            // If has_next is set but no presenter is attached, the method returns without calling
            // loadMoreEnd.
            if (data.isHas_next()) {
                LocalContract.LocalPresenter presenter = (LocalContract.LocalPresenter)listener.fragment.getMPresenter();
                if (presenter != null) {
                    presenter.loadMore();
                }
                return;
            }
        }

        LocalFragment.getMAdapter(listener.fragment).loadMoreEnd(true);
    }

}
