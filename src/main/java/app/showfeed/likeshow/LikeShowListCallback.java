/*
 * Receives one page of the like-show list requested by loadLikeShows and passes it unchanged to
 * the view's showLikeShows.
 */
package app.showfeed.likeshow;

import com.valleza.indin.model.entity.LikeShowVo;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeShowListCallback extends BaseResultObserver<LikeShowVo> {
   public final LikeShowPresenterImpl presenter;

   public LikeShowListCallback(LikeShowPresenterImpl presenter, BasePresenter view) {
      super(view);
      this.presenter = presenter;
   }

   @Override
   public void onError(@NotNull Throwable e) {
      Intrinsics.checkParameterIsNotNull(e, "e");
      // The inherited error handling runs first and the view's onLoadFailed second, so every error
      // reaching onError triggers both.
      super.onError(e);
      LikeShowContract.View view = this.presenter.getView();
      if (view != null) {
         view.onLoadFailed();
      }

   }

   @Override
   public void doOnSuccess(@NotNull LikeShowVo data, @Nullable String msg) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // When getView() returns null the page is dropped and nothing is shown.
      LikeShowContract.View view = this.presenter.getView();
      if (view != null) {
         view.showLikeShows(data);
      }

   }
}
