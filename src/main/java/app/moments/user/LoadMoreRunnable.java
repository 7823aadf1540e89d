/*
 * Runs a delayed load-more. When the held response says more moments exist, it asks the presenter
 * for the next page, keyed by the last listed moment. Otherwise it ends loading on the adapter.
 */
package app.moments.user;

import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

import com.orhanobut.logger.Logger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreRunnable implements Runnable {

    public final LoadMoreRequestListener listener;

    @Override
    public final void run() {
        Logger.i("onLoadMore");
        // Having no data yet and has_next being false both fall through to loadMoreEnd.
        if (this.listener.activity.mData != null) {
            MyStatusBean bean = this.listener.activity.mData;
            if (bean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bean.isHas_next()) {
                bean = this.listener.activity.mData;
                if (bean == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                List<MyStatusBean.DynamicBean> list = bean.getJson();
                UserMomentsContract.UserMomentsPresenterContract presenter = this.listener.activity.getMPresenter();
                if (presenter != null) {
                    // The cursor is the last item's dynamic id as a string, e.g. a page whose last
                    // id is 875 sends "875".
                    Object last = list.get(list.size() - 1);
                    Intrinsics.checkExpressionValueIsNotNull(last, "list[list.size - 1]");
                    presenter.loadMore(String.valueOf(((MyStatusBean.DynamicBean)last).getDynamic_id()), this.listener.activity.userId);
                }

                // Returning here skips loadMoreEnd, so the adapter stays in its load-more state
                // while the page is requested.
                return;
            }
        }

        // Passing true hides the load-more footer.
        this.listener.activity.getMAdapter().loadMoreEnd(true);
    }

    public LoadMoreRunnable(LoadMoreRequestListener loadMoreRequestListener) {
        this.listener = loadMoreRequestListener;
    }
}
