/*
 * Re-enables the hang-up control and then tells the view to stop or refuse the call, fetching the
 * view fresh before each step.
 */
package app.call;

public final class HangUpEnableTask implements Runnable {

    public final CallSignalListener listener;

    public HangUpEnableTask(CallSignalListener callSignalListener) {
        this.listener = callSignalListener;
    }

    @Override
    public final void run() {
        SingleVoiceContract.View view = this.listener.presenter.getView();
        if (view != null) {
            view.setCallHangUpEnable(true);
        }
        view = this.listener.presenter.getView();
        if (view != null) {
            view.stopCallOrRefuse();
        }
    }
}
