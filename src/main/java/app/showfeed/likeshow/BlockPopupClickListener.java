/*
 * Click handler for the block entry of a row's popup: it closes the fragment's popup and asks the
 * presenter to block the user whose id was fixed when the listener was created.
 */
package app.showfeed.likeshow;

import android.view.View;
import android.widget.PopupWindow;

import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BlockPopupClickListener implements View.OnClickListener {
   public final LikeShowFragment fragment;
   public final long userId;

   public BlockPopupClickListener(LikeShowFragment fragment, long userId) {
      this.fragment = fragment;
      this.userId = userId;
   }

   @Override
   public final void onClick(View view) {
      PopupWindow popupWindow = this.fragment.getPopupWindow();
      // A null popup throws NullPointerException here, so the block request is never sent in that
      // case.
      if (popupWindow == null) {
         Intrinsics.throwNpe();
      }

      popupWindow.dismiss();
      LikeShowContract.Presenter presenter = this.fragment.getMPresenter();
      // Without a presenter the popup still closes but no request is made.
      if (presenter != null) {
         presenter.blockUser(this.userId);
      }

   }
}
