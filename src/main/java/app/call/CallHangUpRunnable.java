/*
 * Disables the hang-up control, then tells the view to stop the call; the view is re-fetched and
 * null-checked for each step, so a detached view is skipped.
 */
package app.call;

public final class CallHangUpRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         view.setCallHangUpEnable(false);
      }

      SingleVoiceContract.View currentView = this.listener.presenter.getView();
      if (currentView != null) {
         currentView.stopCallOrRefuse();
      }
   }

   public CallHangUpRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
