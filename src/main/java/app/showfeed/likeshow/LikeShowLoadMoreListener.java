/*
 * Loads the next page when the refresh layout asks for more by calling the fragment's loadData as
 * is; unlike LikeShowRefreshListener, it does not reset the page to 1 first.
 */
package app.showfeed.likeshow;

import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;

public final class LikeShowLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
   public final LikeShowFragment fragment;

   public LikeShowLoadMoreListener(LikeShowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
      this.fragment.loadData();
   }
}
