/*
 * Handles an accepted invitation. If the presenter is not connected yet, it joins the accepted
 * channel on the RTC engine when one exists and tells the view; if onRemoteUserLeft has already
 * set isConnected, it only marks the call as started.
 */
package app.call;

import app.signal.RtcEngineManager;

public final class InviteAcceptedRunnable implements Runnable {
    public final CallEventListener listener;
    public final String channelId;

    @Override
    public final void run() {
        if (!this.listener.presenter.isConnected) {
            RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
            if (rtcEngine != null) {
                rtcEngine.joinChannel(this.channelId);
            }
            SingleVoiceContract.View view = this.listener.presenter.getView();
            if (view != null) {
                view.onInviteAccepted(this.channelId);
            }
        } else {
            this.listener.presenter.isCallStarted = true;
        }

    }

    public InviteAcceptedRunnable(CallEventListener listener, String channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }
}
