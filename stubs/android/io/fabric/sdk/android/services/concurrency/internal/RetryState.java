// Stand-in for Fabric's RetryState (not served): an immutable count of retries made, with the Backoff that turns
// it into the delay before the next one.
package io.fabric.sdk.android.services.concurrency.internal;

public class RetryState {
    private final int retryCount;
    private final Backoff backoff;

    public RetryState(Backoff backoff) {
        this(0, backoff);
    }

    private RetryState(int retryCount, Backoff backoff) {
        this.retryCount = retryCount;
        this.backoff = backoff;
    }

    public long getRetryDelay() {
        return backoff.getDelayMillis(retryCount);
    }

    public RetryState nextRetryState() {
        return new RetryState(retryCount + 1, backoff);
    }

    public RetryState initialRetryState() {
        return new RetryState(backoff);
    }
}
