// Stand-in for Fabric's Backoff (not served): how long to wait before a retry, from the number of retries so far.
package io.fabric.sdk.android.services.concurrency.internal;

public interface Backoff {
    long getDelayMillis(int retries);
}
