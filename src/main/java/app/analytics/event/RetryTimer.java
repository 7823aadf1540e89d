/*
 * Gates retries on elapsed time: recordAttempt stores the time in microseconds and advances the
 * RetryState, isRetryDue compares elapsed time with that state's delay, and reset restores the
 * initial state.
 */
package app.analytics.event;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

public class RetryTimer {
    public static final long MICROS_PER_SECOND = 1000000;
    public long lastAttemptTime;
    public RetryState retryState;

    public RetryTimer(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }
        this.retryState = retryState;
    }

    public boolean isRetryDue(long nowMicros) {
        // The delay is scaled by MICROS_PER_SECOND; with delay 2, last attempt 5000000 and now
        // 6500000, 1500000 is under 2000000, so not due.
        return nowMicros - this.lastAttemptTime >= this.retryState.getRetryDelay() * MICROS_PER_SECOND;
    }

    public void recordAttempt(long nowMicros) {
        this.lastAttemptTime = nowMicros;
        this.retryState = this.retryState.nextRetryState();
    }

    public void reset() {
        this.lastAttemptTime = 0;
        this.retryState = this.retryState.initialRetryState();
    }
}
