/*
 * Pairs an event name with its parameter Bundle; both fields are final and the getters return the
 * stored references as given.
 */
package app.analytics.event;

import android.os.Bundle;

public class EventData {
    public final String eventName;
    public final Bundle parameters;

    public EventData(String eventName, Bundle parameters) {
        this.eventName = eventName;
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getEventName() {
        return eventName;
    }
}
