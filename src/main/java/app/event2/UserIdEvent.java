/*
 * Event carrying a long userId assigned through setUserId after construction; it reads 0 until
 * set.
 */
package app.event2;

import android.support.annotation.NonNull;

public class UserIdEvent extends BaseEvent {
    public long userId;

    public UserIdEvent(@NonNull String name) {
        super(name);
    }

    public  void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
