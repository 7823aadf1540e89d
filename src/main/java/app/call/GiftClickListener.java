/*
 * Handles clicks on the gift button of the voice call screen. When gifts are loaded, a showing
 * popup is dismissed and a hidden one is shown at the bottom of the cl_voice layout. When the gift
 * list is empty it asks the presenter for the first page instead.
 */
package app.call;

import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;

import com.valleza.indin.R;
import app.gift.GiftPopupWindow;
import com.valleza.indin.module.voice.SingleVoiceActivity;

public final class GiftClickListener implements View.OnClickListener {
    public final SingleVoiceActivity activity;

    public GiftClickListener(SingleVoiceActivity singleVoiceActivity) {
        this.activity = singleVoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        Boolean bool = null;
        // The gift list size decides between toggling the popup and loading gifts, so the popup is
        // only touched once at least one gift exists.
        if (this.activity.giftList.size() > 0) {
            GiftPopupWindow giftPop = this.activity.getGiftPop();
            if (giftPop != null) {
                bool = Boolean.valueOf(giftPop.isShowing());
            }
            if (bool.booleanValue()) {
                if (giftPop != null) {
                    giftPop.dismiss();
                }
            } else {
                if (giftPop != null) {
                    // The popup sits at the bottom of the voice layout with no offset.
                    giftPop.showAtLocation((ConstraintLayout) this.activity.findViewById(R.id.cl_voice), Gravity.BOTTOM, 0, 0);
                }
            }
        } else {
            // No gifts loaded yet: request the first page
            SingleVoiceContract.Presenter presenter = this.activity.getMPresenter();
            if (presenter != null) {
                // Page numbering starts at 1 here.
                presenter.loadGiftPage(1);
            }
        }
    }
}
