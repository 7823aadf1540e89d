/*
 * Dialog confirm action that opens the VIP screen through startWithAttribution. It passes along
 * the user id stored when the listener was created, as a decimal string.
 */
package app.showfeed.likeshow;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class OpenVipDialogListener implements CustomDialog.OnClickListener {
   public final LikeShowFragment fragment;
   public final long userId;

   public OpenVipDialogListener(LikeShowFragment fragment, long userId) {
      this.fragment = fragment;
      this.userId = userId;
   }

   @Override
   public void onClick(@Nullable DialogFragment dialog, @Nullable View view) {
      VipActivity.Companion companion = VipActivity.Companion;
      Context context = this.fragment.getContext();
      // Fragment.getContext() is null when the fragment is not attached; then this throws
      // NullPointerException and no screen opens.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      // The id is sent as text, so user id 12345 becomes "12345".
      companion.startWithAttribution(context, String.valueOf(this.userId));
   }
}
