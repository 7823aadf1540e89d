/*
 * Runs the given action for every item the subscribed stream emits; each item must be a Number,
 * since onNext casts it before handleValue runs the action.
 */
package app.call;

import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

public final class TimedRunSubscriber extends PresenterObserver {
    public final Runnable action;
    public final SingleVoicePresenter presenter;

    public void handleValue(int value) {
        this.action.run();
    }

    @Override
    public void onNext(Object t) {
        handleValue(((Number) t).intValue());
    }

    public TimedRunSubscriber(SingleVoicePresenter presenter, Runnable action, BasePresenter v) {
        super(v);
        this.presenter = presenter;
        this.action = action;
    }

}
