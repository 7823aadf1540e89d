/*
 * Event carrying a long dateId assigned through setDateId after construction; it reads 0 until
 * then.
 */
package app.event2;

import android.support.annotation.NonNull;

public class DateEvent extends BaseEvent {
    public long dateId;

    public DateEvent(@NonNull String name) {
        super(name);
    }

    public long getDateId() {
        return dateId;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }
}
