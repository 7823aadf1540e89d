/*
 * Turns a page of moments into a view update, choosing by the presenter's pageNo: on the first
 * page it shows the list or the empty state, and later pages are appended.
 */
package app.moments.user;

import com.valleza.indin.model.entity.MyStatusBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserMomentsSubscriber extends BaseResultObserver<MyStatusBean> {

    public final UserMomentsPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull MyStatusBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Collection json = data.getJson();
        // A null json list counts as empty.
        boolean empty = json == null || json.isEmpty();


        if(empty){
            // An empty later page shows nothing, e.g. pageNo 3 with no items leaves the list as it
            // is.
            if(UserMomentsPresenter.getPageNo(presenter) == 1){
                UserMomentsContract.UserMomentsView view = presenter.getView();
                if (view != null) {
                    view.showEmptyView();
                }
            }
        } else{
            // For example, refresh sets pageNo to 1 and leads to showStatusList, and one loadMore
            // makes it 2 and leads to showMoreData.
            if(UserMomentsPresenter.getPageNo(presenter) > 1){
                UserMomentsContract.UserMomentsView view = presenter.getView();
                if (view != null) {
                    view.showMoreData(data);
                }
            }
            else{
                UserMomentsContract.UserMomentsView view = presenter.getView();
                if (view != null) {
                    view.showStatusList(data);
                }
            }
        }


    }



    public UserMomentsSubscriber( UserMomentsPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
