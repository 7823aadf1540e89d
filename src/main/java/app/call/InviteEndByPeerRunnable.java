/*
 * Shows the toast for a call the other side ended, then stops the call view; both steps re-read
 * the view from the presenter and are skipped when it is null.
 */
package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

public final class InviteEndByPeerRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         String text = App.Companion.getContext().getString(R.string.chat_single_call_other_hang_up_over_call);
         view.shortToast(text);
      }

      view = this.listener.presenter.getView();
      if (view != null) {
         view.stopCallOrRefuse();
      }
   }

   public InviteEndByPeerRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
