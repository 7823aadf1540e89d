/*
 * Event carrying a success flag set after construction; it reads false until setSuccess is called.
 */
package app.event2;

import android.support.annotation.NonNull;

public class SuccessEvent extends BaseEvent {
    public boolean success;

    public SuccessEvent(@NonNull String name) {
        super(name);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
