/*
 * Click handler for a popup menu entry on the like feed: it closes the fragment's popup window and
 * asks the presenter to report the given id through unfollowUser.
 */
package app.feed.like.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFeedClickListener implements View.OnClickListener {
    public final LikeFeedFragment fragment;
    public final long feedId;

    @Override
    public final void onClick(View it) {
        PopupWindow popupWindow = this.fragment.getPopupWindow();
        // A null popup window throws NullPointerException before any report is made, and a missing
        // presenter skips the request after the popup is dismissed.
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            popupWindow.dismiss();
            LikeFeedContract.LikeFeedPresenter presenter = this.fragment.getMPresenter();
            if (presenter != null) {
                presenter.unfollowUser(this.feedId);
            }

        }
    }

    public ReportFeedClickListener(LikeFeedFragment fragment, long feedId) {
        this.fragment = fragment;
        this.feedId = feedId;
    }
}
