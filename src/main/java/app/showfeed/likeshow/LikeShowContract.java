/*
 * Declares the two halves of the like-show screen: the presenter methods that the fragment and its
 * listeners call to start network requests, and the view callbacks that the result observers
 * invoke with the outcomes.
 */
package app.showfeed.likeshow;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.LikeShowVo;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;


import org.jetbrains.annotations.NotNull;

public interface LikeShowContract {
   public interface Presenter extends app.ui.base.Presenter {
      /**
       * targetId must hold a decimal user id, because LikeShowPresenterImpl parses it with
       * Long.parseLong before sending the request.
       */
      void startCall(@NotNull String targetId, int callType, int callMode, @NotNull LikeShowBean likeShowBean);

      /**
       * LikeShowChildClickListener only ever passes 1 here, for a row whose isLike is 0.
       */
      void setLikeState(long id, int isLike);

      void loadLikeShows(int page);

      void blockUser(long userId);

      void reportUser(long userId);
   }

   public interface View extends BaseView {
      void callUser(@NotNull SingleVoiceInfo singleVoiceInfo, @NotNull CallUserInfo userInfo);

      void onLikeStateChanged();

      void onLoadFailed();

      void showLikeShows(@NotNull LikeShowVo data);
   }
}
