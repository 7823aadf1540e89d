/*
 * Passes a successfully loaded MomentsDetailBean straight to the detail view; the message argument
 * is not used.
 */
package app.moments.detail;

import com.valleza.indin.model.entity.MomentsDetailBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DynamicDetailObserver extends BaseResultObserver<MomentsDetailBean> {

    private final MomentsDetailPresenter presenter;

    public DynamicDetailObserver(MomentsDetailPresenter presenter, BasePresenter presenter1) {
        super(presenter1);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull MomentsDetailBean data, @Nullable String msg) {
        MomentsDetailContract.MomentsDetailView view = presenter.getView();
        // When getView returns null, the loaded detail is dropped.
        if (view != null) {
            view.onGetDynamicDetailSuccess(data);
        }
    }

}
