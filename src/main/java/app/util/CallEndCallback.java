package app.util;

/**
 * Called once the host has finished the work a screen handed to it.
 */
public interface CallEndCallback {
    void onComplete();
}
