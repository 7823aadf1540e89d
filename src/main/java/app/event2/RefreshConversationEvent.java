package app.event2;

import android.support.annotation.NonNull;

/**
 * Asks the open conversation to redraw its messages.
 */
public class RefreshConversationEvent extends BaseEvent {
    public RefreshConversationEvent(@NonNull String name) {
        super(name);
    }
}
