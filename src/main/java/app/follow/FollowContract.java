package app.follow;

import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.model.entity.FollowStatusBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
        d2 = {"Lcom/valleza/indin/module/follow/FollowContract;", "", "Presenter", "View", "app_camshowRelease"},
        k = 1,
        mv = {1, 1, 13}
)
public interface FollowContract {
    public interface FollowView extends BaseView {
        void showFansOrFollowList(@NotNull FollowBean followBean);

        void showMoreData(@NotNull FollowBean linkedList);

        void showEmptyView();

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
