/*
 * Event with no fields of its own; its constructor only passes the name to BaseEvent.
 */
package app.event2;

import android.support.annotation.NonNull;

public class BuyCoinEvent extends BaseEvent {
    public BuyCoinEvent(@NonNull String name) {
        super(name);
    }
}
