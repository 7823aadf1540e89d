/*
 * Stops the call view after a failed invitation; nothing happens when the presenter has no view
 * attached.
 */
package app.call;

public final class InviteFailedRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         view.stopCallOrRefuse();
      }
   }

   public InviteFailedRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
