package app.feed.like.handlers;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.LikeFeedVo;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"},
   d2 = {"Lcom/valleza/indin/module/show_feed/like_feed/LikeFeedContract;", "", "Presenter", "View", "app_camshowRelease"},
   k = 1,
   mv = {1, 1, 13}
)
public interface LikeFeedContract {
   public interface LikeFeedView extends BaseView {
      void callUser(@NotNull SingleVoiceInfo info, @NotNull CallUserInfo param);

      void showFeeds(@NotNull LikeFeedVo likeFeedVo);

      void onDataLoaded();
   }

   public interface LikeFeedPresenter extends Presenter {
      void loadFeeds(int page, @Nullable Long id);

      void followUser(long userId);

      void unfollowUser(long userId);

      void commentFeed(@NotNull String content, int type, int id, @NotNull LikeFeedBean bean);
   }
}
