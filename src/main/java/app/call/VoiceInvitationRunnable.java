/*
 * Asks the attached call view to start the voice invitation; does nothing when the presenter has
 * no view.
 */
package app.call;

public final class VoiceInvitationRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      SingleVoiceContract.View view = this.listener.presenter.getView();
      if (view != null) {
         view.startVoiceInvitation();
      }

   }

   public VoiceInvitationRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
