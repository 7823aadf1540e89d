/*
 * When signalling starts reconnecting, the call is dropped rather than kept: the RTC engine, if
 * present, leaves its channel.
 */
package app.call;

import app.signal.RtcEngineManager;

public final class ReconnectingRunnable implements Runnable {
   public final CallEventListener listener;

   @Override
   public final void run() {
      RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
      if (rtcEngine != null) {
         rtcEngine.leaveChannel();
      }

   }

   public ReconnectingRunnable(CallEventListener listener) {
      this.listener = listener;
   }
}
