/*
 * Makes the RTC engine leave its channel after a signalling login failure; with no engine on the
 * presenter it does nothing.
 */
package app.call;

import app.signal.RtcEngineManager;

public final class LoginFailedRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
      if (rtcEngine != null) {
         rtcEngine.leaveChannel();
      }

   }

   public LoginFailedRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
