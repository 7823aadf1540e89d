/*
 * Event with no fields of its own; WelcomeLocationCallback posts it once location handling has
 * finished.
 */
package app.event2;

import android.support.annotation.NonNull;

public class LocationReadyEvent extends BaseEvent {
    public LocationReadyEvent(@NonNull String name) {
        super(name);
    }
}
