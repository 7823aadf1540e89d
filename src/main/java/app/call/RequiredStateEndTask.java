/*
 * Ends the call through the presenter when run, but only if it was built with requiredState 1; any
 * other value makes run do nothing.
 */
package app.call;

public final class RequiredStateEndTask implements Runnable {

    public final CallSignalListener listener;

    public final int requiredState;

    public RequiredStateEndTask(CallSignalListener callSignalListener, int i) {
        this.listener = callSignalListener;
        this.requiredState = i;
    }

    @Override
    public final void run() {
        if (this.requiredState == 1) {
            this.listener.presenter.endCall();
        }
    }
}
