/*
 * Handles a refused invitation: shows the rejection toast, stops the call view, then sends a talk
 * message with the presenter's userInfo id and the local UserData id. The message goes out even
 * with no view attached, since only the view steps are null-checked.
 */
package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import app.core.UserData;

public final class InviteRejectedRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         String text = App.Companion.getContext().getString(R.string.chat_single_call_other_reject_call);
         view.shortToast(text);
      }

      view = this.listener.presenter.getView();
      if (view != null) {
         view.stopCallOrRefuse();
      }

      this.listener.presenter.sendTalkMessage(String.valueOf(this.listener.presenter.userInfo.getId()), String.valueOf(UserData.Companion.getInstance().getUserId()));
   }

   public InviteRejectedRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
