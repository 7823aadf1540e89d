/*
 * Delivers a page of shows to the view. On success it takes the list out of LikeShowVo and passes
 * it to showLikeShows. If the view is detached the page is dropped. A null list makes the check
 * throw, while an empty list is passed on as is.
 */
package show_feed.show;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.LikeShowVo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowListSubscriber extends BaseResultObserver<LikeShowVo> {
    public ShowListSubscriber(ShowPresenter showPresenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = showPresenter;
    }

    /**
     * Used only to reach the current view when a reply arrives.
     */
    public final ShowPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull LikeShowVo likeShowVo, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(likeShowVo, "data");
        ShowContract.ShowContractView showContractView= presenter.getView();
        if (showContractView!=null){
            List<LikeShowBean> datas=likeShowVo.getList();
            Intrinsics.checkExpressionValueIsNotNull(datas,"data.list");
            showContractView.showLikeShows(datas);
        }
    }
}
