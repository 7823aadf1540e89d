package app.util;

/**
 * Called once the host has finished the work a screen handed to it.
 */
public interface Callback2 {
    void onComplete();
}
