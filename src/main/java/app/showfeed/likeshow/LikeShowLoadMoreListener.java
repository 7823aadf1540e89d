package app.showfeed.likeshow;

import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;

public final class LikeShowLoadMoreListener implements f.t.a.a.g.b_2 {
   public final LikeShowFragment fragment;

   public LikeShowLoadMoreListener(LikeShowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void b(f.t.a.a.a.l_2 layout) {
      // Leaves the page unchanged, unlike refresh, so it loads the fragment's current page.
      LikeShowFragment.loadData(this.fragment);
   }
}
