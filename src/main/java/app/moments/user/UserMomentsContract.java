package app.moments.user;

import com.valleza.indin.model.entity.MyStatusBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/valleza/indin/module/moments/user/UserMomentsContract;",
        "", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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
