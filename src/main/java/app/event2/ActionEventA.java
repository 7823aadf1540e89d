/*
 * Event with no fields of its own; its constructor only passes the name to BaseEvent.
 */
package app.event2;

import android.support.annotation.NonNull;

public class ActionEventA extends BaseEvent {
    public ActionEventA(@NonNull String name) {
        super(name);
    }
}
