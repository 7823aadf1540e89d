/*
 * Dialog confirm action that opens the coin recharge screen from the fragment's context; unlike
 * OpenVipDialogListener, it carries no user id.
 */
package app.showfeed.likeshow;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;
import com.valleza.indin.widget.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeDialogListener implements CustomDialog.OnClickListener {
   public final LikeShowFragment fragment;

   public RechargeDialogListener(LikeShowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogFragment dialog, View view) {
      RechargeCoinActivity.Companion companion = RechargeCoinActivity.Companion;
      Context context = this.fragment.getContext();
      // Fragment.getContext() is null when the fragment is not attached; then this throws
      // NullPointerException and no screen opens.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      companion.start(context);
   }
}
