/*
 * Declares the contract of the user's moments screen: the presenter fetches, refreshes and pages a
 * user's moments and zans one; the view shows the first page, further pages, an empty state, a zan
 * result and a publish notice.
 */
package app.moments.user;

import com.valleza.indin.model.entity.MyStatusBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserMomentsContract {


    interface UserMomentsView extends BaseView {
        void showStatusList(@NotNull MyStatusBean bean);

        void onReceivePublishStatus();

        void showEmptyView();

        void showMoreData(@NotNull MyStatusBean bean);

        void onZanSuccess(int position);

    }

    interface UserMomentsPresenterContract extends Presenter {
        void getStatusList(@Nullable String dynamicId, long userId);

        void refresh(long userId);

        void loadMore(@Nullable String dynamicId, long userId);

        void zan(long dynamicId, int position);
    }
}
