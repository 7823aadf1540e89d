package app.call;

import org.jetbrains.annotations.NotNull;

/** Maps elapsed ticks to the seconds left of the 30-second wait. */
public final class CountdownMapper<T, R> implements io.reactivex.functions.Function<Long, Long> {
    public static final CountdownMapper INSTANCE = new CountdownMapper();

    public final long toRemainingSeconds(@NotNull Long it) {
        // There is no clamping. Tick 0 gives 30, tick 30 gives 0, and later ticks go below zero.
        return 30 - it.longValue();
    }

    @Override
    public Long apply(Long it) {
        return toRemainingSeconds(it);
    }
}
