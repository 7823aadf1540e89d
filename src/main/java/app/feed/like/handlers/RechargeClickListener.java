/*
 * Dialog button handler that opens the coin recharge screen through
 * RechargeCoinActivity.Companion.start, using the fragment's context.
 */
package app.feed.like.handlers;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.widget.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeClickListener implements CustomDialog.OnClickListener {
    public final LikeFeedFragment fragment;

    @Override
    public final void onClick(DialogFragment dialogFragment, View view) {
        RechargeCoinActivity.Companion companion = RechargeCoinActivity.Companion;
        Context context = this.fragment.getContext();
        // getContext is null when the fragment is not attached to a host; in that case a
        // NullPointerException is thrown instead of the recharge screen being started.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            companion.start(context);
        }
    }

    public RechargeClickListener(LikeFeedFragment fragment) {
        this.fragment = fragment;
    }
}
