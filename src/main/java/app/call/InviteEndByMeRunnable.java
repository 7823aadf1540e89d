/*
 * Shows the hang-up toast, then stops the call view for a call ended locally; the view is fetched
 * again before the second step and each step is skipped when no view is attached.
 */
package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

public final class InviteEndByMeRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         String text = App.Companion.getContext().getString(R.string.chat_single_call_hang_up_over_call);
         view.shortToast(text);
      }

      view = this.listener.presenter.getView();
      if (view != null) {
         view.stopCallOrRefuse();
      }
   }

   public InviteEndByMeRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
