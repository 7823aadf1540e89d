package app.event2;

import android.support.annotation.NonNull;

/**
 * Posted when a VIP purchase succeeds.
 */
public class BuyVipEvent extends BaseEvent {
    public BuyVipEvent(@NonNull String name) {
        super(name);
    }
}
