package app.feed.like.handlers;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;

import f.t.a.a.a.l_2;
import f.t.a.a.g.b_2;

public final class FeedLoadMoreListener implements b_2 {
   public final LikeFeedFragment fragment;

   @Override
   public final void b(l_2 layout) {
      // Loads the next data without touching the page number; refresh is what resets it.
      LikeFeedFragment.loadDataOf(this.fragment);
   }

   public FeedLoadMoreListener(LikeFeedFragment fragment) {
      this.fragment = fragment;
   }
}
