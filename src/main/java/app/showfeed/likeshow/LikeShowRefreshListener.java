/*
 * Handles pull-to-refresh by setting the fragment's page to 1 and then calling loadData; the reset
 * comes before the load so that the load starts from the first page.
 */
package app.showfeed.likeshow;

import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;

public final class LikeShowRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
   public final LikeShowFragment fragment;

   public LikeShowRefreshListener(LikeShowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
      this.fragment.setPage(1);
      this.fragment.loadData();
   }
}
