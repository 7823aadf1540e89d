/*
 * Leaves the presenter's RTC channel when run, and does nothing if no engine is set; unlike
 * ConnectionLostTask it neither toasts nor ends the call.
 */
package app.call;

import app.signal.RtcEngineManager;

public final class TimerStopTask implements Runnable {

    public final CallSignalListener listener;

    public TimerStopTask(CallSignalListener callSignalListener) {
        this.listener = callSignalListener;
    }

    @Override
    public final void run() {
        RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }
}
