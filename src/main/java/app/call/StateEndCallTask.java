/*
 * When run, ends the call only if the presenter's freeSeconds is above 10 and targetState is not
 * 2. Example: 11 seconds with state 1 ends it, while 10 seconds, or state 2, leaves it running.
 */
package app.call;

public final class StateEndCallTask implements Runnable {

    public final CallSignalListener listener;

    public final int targetState;

    public StateEndCallTask(CallSignalListener callSignalListener, int i) {
        this.listener = callSignalListener;
        this.targetState = i;
    }

    @Override
    public final void run() {
        if (this.listener.presenter.freeSeconds > 10 && this.targetState != 2) {
            this.listener.presenter.endCall();
        }
    }
}
