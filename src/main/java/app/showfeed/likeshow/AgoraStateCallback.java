/*
 * Receives the reply to the state update sent by LikeShowPresenterImpl.fetchAgoraState, which
 * subscribes a new instance for each request.
 */
package app.showfeed.likeshow;

import com.valleza.indin.model.entity.AgoraStateBean;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgoraStateCallback extends BaseResultObserver<AgoraStateBean> {
   public final LikeShowPresenterImpl presenter;

   public AgoraStateCallback(LikeShowPresenterImpl presenter, BasePresenter view) {
      super(view);
      this.presenter = presenter;
   }

   @Override
   public void doOnSuccess(@NotNull AgoraStateBean data, @Nullable String msg) {
      // On success the only action is this non-null check on the payload; nothing is passed to the
      // presenter or view, and errors are handled by the inherited BaseResultObserver logic.
      Intrinsics.checkParameterIsNotNull(data, "data");
   }
}
