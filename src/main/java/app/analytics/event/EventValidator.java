package app.analytics.event;

import android.util.Log;

/** Checks the values the events are given; a null one is logged and left out. */
public class EventValidator {
    public boolean isNull(Object value, String key) {
        if (value == null) {
            Log.w("EventValidator", key + " must not be null");
            return true;
        }
        return false;
    }
}
