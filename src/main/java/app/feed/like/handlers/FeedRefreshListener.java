/*
 * Handles pull-to-refresh by resetting the fragment to page 1 before calling loadData, so the
 * reload starts from the first page rather than the page load-more had reached.
 */
package app.feed.like.handlers;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class FeedRefreshListener implements OnRefreshListener {
   public final LikeFeedFragment fragment;

   @Override
   public final void onRefresh(RefreshLayout layout) {
      this.fragment.setPage(1);
      this.fragment.loadData();
   }

   public FeedRefreshListener(LikeFeedFragment fragment) {
      this.fragment = fragment;
   }
}
