/*
 * Receives each formatted duration string and shows it on the view. It also shows or hides the
 * low-balance banner, based on availableSeconds minus freeSeconds on the presenter.
 */
package app.call;

public final class TimeUpdateConsumer<T> implements io.reactivex.functions.Consumer<String> {
    public final SingleVoicePresenter presenter;

    public TimeUpdateConsumer(SingleVoicePresenter singleVoicePresenter) {
        this.presenter = singleVoicePresenter;
    }

    @Override
    public final void accept(String it) {
        SingleVoiceContract.View view = this.presenter.getView();
        if (view != null) {
            view.onTimeUpdate(it);
        }
        // Warn when less than a minute of paid time remains
        int remainTime = this.presenter.availableSeconds - this.presenter.freeSeconds;
        // Example: 100 available with 50 elapsed leaves 50, so the banner shows 50. With 30
        // elapsed, 70 remain and the banner hides. A negative remainder also hides it.
        if (0 <= remainTime && remainTime < 60) {
            view = this.presenter.getView();
            if (view != null) {
                view.setBalanceNotEnoughViewStatus(true, remainTime);
            }
        } else {
            view = this.presenter.getView();
            if (view != null) {
                view.setBalanceNotEnoughViewStatus(false, null);
            }
        }
    }
}
