/*
 * Declares the gallery's two roles: a presenter that loads a user's pictures page by page, and a
 * view that shows the first page, later pages, an empty state or a publish notice.
 */
package app.gallery;

import app.ui.base.BaseView;

import com.valleza.indin.model.entity.PicsBean;


import org.jetbrains.annotations.NotNull;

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
