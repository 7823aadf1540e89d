package app.client.main.event;

import android.support.annotation.NonNull;

import app.event2.BaseEvent;

/**
 * Asks the "me" screen to reload its gifts.
 */
public class GiftRefreshEvent extends BaseEvent {
    public GiftRefreshEvent(@NonNull String name) {
        super(name);
    }
}
