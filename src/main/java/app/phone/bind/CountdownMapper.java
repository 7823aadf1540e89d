/*
 * Turns the elapsed tick count of an interval stream into the seconds left. With countdownStart
 * 60, tick 0 gives 60 and tick 60 gives 0.
 */
package app.phone.bind;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

public final class CountdownMapper<T, R> implements Function<T, R> {
    public final int countdownStart;

    public CountdownMapper(int countdownStart) {
        this.countdownStart = countdownStart;
    }

    public final long remainingSeconds(@NotNull Long increaseTime) {
        return countdownStart - ((long) increaseTime);
    }

    @Override
    public Object apply(Object o) {
        return remainingSeconds((Long) o);
    }
}
