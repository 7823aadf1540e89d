/*
 * Event carrying an int count set through setCount after construction; it reads 0 until set.
 */
package app.event2;

import android.support.annotation.NonNull;

public class CountEvent extends BaseEvent {
    public  int count;

    public CountEvent(@NonNull String name) {
        super(name);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
