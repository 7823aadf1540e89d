/*
 * Event with no fields of its own; its constructor only passes the name to BaseEvent.
 */
package app.event2;

import android.support.annotation.NonNull;

public class MomentPublishedEvent extends BaseEvent {

    public MomentPublishedEvent(@NonNull String name) {
        super(name);
    }
}
