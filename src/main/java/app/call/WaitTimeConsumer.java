/*
 * Passes each emitted Long unchanged to the view's showWaitTime, and skips it when no view is
 * attached.
 */
package app.call;

public final class WaitTimeConsumer<T> implements io.reactivex.functions.Consumer<Long> {
    public final SingleVoicePresenter presenter;

    public WaitTimeConsumer(SingleVoicePresenter singleVoicePresenter) {
        this.presenter = singleVoicePresenter;
    }

    @Override
    public final void accept(Long it) {
        SingleVoiceContract.View view = this.presenter.getView();
        if (view != null) {
            view.showWaitTime(it);
        }
    }
}
