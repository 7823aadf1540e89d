/*
 * Handles the dialog's confirm button by opening the VIP screen through startWithAttribution,
 * passing the stored user id as a decimal string. Both the dialog and the view arguments are
 * ignored.
 */
package app.feed.like.handlers;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class VipDialogClickListener implements CustomDialog.OnClickListener {
   public final LikeFeedFragment fragment;
   public final long userId;

   @Override
   public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
      VipActivity.Companion companion = VipActivity.Companion;
      Context context = this.fragment.getContext();
      // Without a context, as when the fragment is detached, the click throws instead of starting
      // the activity.
      if (context == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      companion.startWithAttribution(context, String.valueOf(this.userId));
   }

   public VipDialogClickListener(LikeFeedFragment fragment, long userId) {
      this.fragment = fragment;
      this.userId = userId;
   }
}
