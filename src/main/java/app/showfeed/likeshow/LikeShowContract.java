package app.showfeed.likeshow;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.LikeShowVo;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
   d2 = {"Lcom/valleza/indin/module/show_feed/like_show/LikeShowContract;", "", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public interface LikeShowContract {
   public interface Presenter extends app.ui.base.Presenter {
      void startCall(@NotNull String targetId, int callType, int callMode, @NotNull LikeShowBean likeShowBean);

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
