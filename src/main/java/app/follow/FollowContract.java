/*
 * Declares the follow-list screen's contracts. The presenter loads fan or follow lists page by
 * page and changes follow status. The view shows a first page, further pages, an empty state or a
 * single updated row.
 */
package app.follow;

import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.model.entity.FollowStatusBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

public interface FollowContract {
    public interface FollowView extends BaseView {
        void showFansOrFollowList(@NotNull FollowBean followBean);

        void showMoreData(@NotNull FollowBean linkedList);

        void showEmptyView();

        /**
         * position is the adapter row whose follow button was tapped, carried through the request
         * unchanged.
         */
        void notifyItem(int position, @NotNull FollowStatusBean statusBean);
    }

    public interface FollowPresenter extends Presenter {
        void getFansOrFollow(long userId, int pageType);

        void loadMore();
        void follow(int position, long userId);
        void unfollow(int position, long userId);
        void refresh();
    }
}
