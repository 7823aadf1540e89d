/*
 * Forwards the refresh layout's load-more gesture to the fragment's loadData without touching the
 * page number, so the fragment's current page decides what is fetched.
 */
package app.feed.like.handlers;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class FeedLoadMoreListener implements OnLoadMoreListener {
   public final LikeFeedFragment fragment;

   @Override
   public final void onLoadMore(RefreshLayout layout) {
      this.fragment.loadData();
   }

   public FeedLoadMoreListener(LikeFeedFragment fragment) {
      this.fragment = fragment;
   }
}
