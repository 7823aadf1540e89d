/*
 * Handles a lost connection. It leaves the RTC channel if an engine exists and shows an
 * unstable-connection toast if a view is attached. It then ends the call through the presenter.
 */
package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.ui.base.BaseView;
import app.signal.RtcEngineManager;

public final class ConnectionLostTask implements Runnable {

    public final CallSignalListener listener;

    public ConnectionLostTask(CallSignalListener callSignalListener) {
        this.listener = callSignalListener;
    }

    @Override
    public final void run() {
        RtcEngineManager rtcEngine = this.listener.presenter.rtcEngine;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        BaseView view = this.listener.presenter.getView();
        if (view != null) {
            view.shortToast(App.Companion.getContext().getString(R.string.tips_connection_not_stable));
        }
        // endCall runs even when the engine or view is null, so the call is closed whatever the UI
        // state.
        this.listener.presenter.endCall();
    }
}
