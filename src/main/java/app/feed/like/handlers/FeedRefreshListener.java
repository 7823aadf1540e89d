package app.feed.like.handlers;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;

import f.t.a.a.a.l_2;
import f.t.a.a.g.d_2;

public final class FeedRefreshListener implements d_2 {
   public final LikeFeedFragment fragment;

   @Override
   public final void c(l_2 layout) {
      // Pull-to-refresh resets to page 1 before loading, so the list reloads from the first page.
      this.fragment.setPage(1);
      LikeFeedFragment.loadDataOf(this.fragment);
   }

   public FeedRefreshListener(LikeFeedFragment fragment) {
      this.fragment = fragment;
   }
}
