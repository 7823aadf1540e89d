/*
 * Forwards each log call to android.util.Log at the matching level, but only while the static
 * DEBUG flag is true.
 */
package app.util2;

import android.util.Log;

/**
 * A logging facade that wraps android.util.Log in debug mode.
 */
public class DebugLog {
    /**
     * Defaults to false, so nothing is logged until some code sets it.
     */
    public static boolean DEBUG;

    public static void d(String tag, String log) {
        if (DEBUG) {
            Log.d(tag, log);
        }
    }

    public static void e(String tag, String log) {
        if (DEBUG) {
            Log.e(tag, log);
        }
    }

    public static void i(String tag, String log) {
        if (DEBUG) {
            Log.i(tag, log);
        }
    }

    public static void v(String tag, String log) {
        if (DEBUG) {
            Log.v(tag, log);
        }
    }

    public static void w(String tag, String log) {
        if (DEBUG) {
            Log.w(tag, log);
        }
    }
}
