/*
 * After a signalling logout, makes the presenter's RTC engine leave its channel; a null engine
 * means nothing is done.
 */
package app.call;

import app.signal.RtcEngineManager;

public final class LogoutRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
      if (rtcEngine != null) {
         rtcEngine.leaveChannel();
      }

   }

   public LogoutRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
