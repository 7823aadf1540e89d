package app.gallery;

import app.ui.base.BaseView;

import com.valleza.indin.model.entity.PicsBean;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005", d2 = {"Lcom/valleza/indin/module/gallery/GalleryContract;", "", "()V", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class GalleryContract {

    public interface View extends BaseView {
        void onReceivePublishStatus();

        void showEmptyView();

        void showListView(@NotNull PicsBean picsBean);

        void showMoreData(@NotNull PicsBean picsBean);
    }

    public interface Presenter extends app.ui.base.Presenter {
        void loadMore();

        void getVideoAndPicList(long j);

        void refresh();
    }
}
