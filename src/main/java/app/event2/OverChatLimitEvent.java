package app.event2;

import android.support.annotation.NonNull;

/**
 * Posted when a non-VIP user has used up the free chat quota.
 */
public class OverChatLimitEvent extends BaseEvent {
    public OverChatLimitEvent(@NonNull String name) {
        super(name);
    }
}
