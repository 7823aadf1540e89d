package app.event2;

import android.support.annotation.NonNull;

/**
 * Posted when a stamp purchase succeeds.
 */
public class BuyStampEvent extends BaseEvent {
    public BuyStampEvent(@NonNull String name) {
        super(name);
    }
}
