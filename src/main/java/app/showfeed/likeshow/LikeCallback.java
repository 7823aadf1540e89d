/*
 * Receives the result of setLikeState and, on success, calls the view's onLikeStateChanged; the
 * signal carries no item id or new state, only the fact that the request succeeded, and errors
 * stay with the base observer.
 */
package app.showfeed.likeshow;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeCallback extends BaseResultObserver<BaseBean> {
   public final LikeShowPresenterImpl presenter;

   public LikeCallback(LikeShowPresenterImpl presenter, BasePresenter view) {
      super(view);
      this.presenter = presenter;
   }

   @Override
   public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      LikeShowContract.View view = this.presenter.getView();
      if (view != null) {
         view.onLikeStateChanged();
      }

   }
}
