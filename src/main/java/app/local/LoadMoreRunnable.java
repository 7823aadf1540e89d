package app.local;

import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.module.local.LocalFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreRunnable implements Runnable {
    public final LoadMoreListener $outer;

    public LoadMoreRunnable(LoadMoreListener $outer) {
        this.$outer = $outer;
    }

    @Override
    public final void run() {
        com.orhanobut.logger.Logger.i("onLoadMore");
        if (LocalFragment.getMData($outer.this$0) != null) {
            LocalPersonBean data = LocalFragment.getMData($outer.this$0);
            if (data == null) {
                Intrinsics.throwNpe();
            }

            if (data.isHas_next()) {
                LocalContract.LocalPresenter presenter = (LocalContract.LocalPresenter)$outer.this$0.getMPresenter();
                if (presenter != null) {
                    presenter.loadMore();
                }
                // Also returns when no presenter is attached, so loadMoreEnd is not called in that
                // case.
                return;
            }
        }

        LocalFragment.getMAdapter($outer.this$0).loadMoreEnd(true);
    }

}
