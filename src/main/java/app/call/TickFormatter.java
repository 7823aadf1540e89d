package app.call;

import org.jetbrains.annotations.NotNull;

/** Advances the elapsed call seconds on each tick and formats the previous value. */
public final class TickFormatter implements io.reactivex.functions.Function<Long, String> {
    public final SingleVoicePresenter presenter;

    public TickFormatter(SingleVoicePresenter singleVoicePresenter) {
        this.presenter = singleVoicePresenter;
    }

    @Override
    @NotNull
    public final String apply(@NotNull Long it) {
        int current = this.presenter.freeSeconds;
        this.presenter.freeSeconds = current + 1;
        // Returns the value before the increment. With 5 stored, it stores 6 and formats 5.
        return this.presenter.formatDuration((long) current);
    }
}
