/*
 * Carries only its name; subscribers tell it apart by class.
 */
package app.event2;

import android.support.annotation.NonNull;

public class UserInfoUpdatedEvent extends BaseEvent {
    public UserInfoUpdatedEvent(@NonNull String name) {
        super(name);
    }
}
