package app.event2;

import android.support.annotation.NonNull;

/**
 * Base of the events posted on RxBus; name is the class name of the poster.
 */
public class BaseEvent {
    public String name;

    public BaseEvent(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
