/*
 * Dialog confirm action that starts a voice call to the row's user. It turns the bean's user id
 * into a string and passes it, with the VOICE call type and mode 0, to presenter.startCall, which
 * parses it back into a long.
 */
package app.showfeed.likeshow;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomDialog;

public final class VoiceCallDialogListener implements CustomDialog.OnClickListener {
   public final LikeShowFragment fragment;
   public final LikeShowBean likeBean;

   public VoiceCallDialogListener(LikeShowFragment fragment, LikeShowBean likeBean) {
      this.fragment = fragment;
      this.likeBean = likeBean;
   }

   @Override
   public final void onClick(DialogFragment dialog, View view) {
      long toUserId = this.likeBean.getUserId();
      LikeShowContract.Presenter presenter = this.fragment.getMPresenter();
      // Without a presenter the dialog click sends no call request.
      if (presenter != null) {
         // The same bean is passed on so that CallRequestCallback can build the callee info from
         // it once the call is accepted.
         presenter.startCall(String.valueOf(toUserId), SingleVoiceInfo.CallType.VOICE.getValue(), 0, this.likeBean);
      }

   }
}
