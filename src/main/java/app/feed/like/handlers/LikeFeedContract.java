/*
 * Declares the view and presenter pair for the liked-feed screen, both built on the shared base
 * types. The presenter loads pages of feeds and follows, unfollows or comments, while the view
 * receives feeds, a load-finished signal and call requests.
 */
package app.feed.like.handlers;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.LikeFeedVo;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
