/*
 * Handles the reply to a block request started by LikeShowPresenterImpl.blockUser: on success it
 * shows a short toast with the block-success text, and errors are left to the inherited
 * BaseResultObserver handling.
 */
package app.showfeed.likeshow;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockCallback extends BaseResultObserver<BaseBean> {
   public final LikeShowPresenterImpl presenter;

   public BlockCallback(LikeShowPresenterImpl presenter, BasePresenter view) {
      super(view);
      this.presenter = presenter;
   }

   @Override
   public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      BaseView view = this.presenter.getView();
      // getView() can return null, and then the success is silent; the text comes from the
      // application context, so it does not depend on the view.
      if (view != null) {
         view.shortToast(App.Companion.getContext().getString(R.string.tips_black_success));
      }

   }
}
