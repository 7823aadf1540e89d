package app.event2;

import android.support.annotation.NonNull;

public class ActionEventW extends BaseEvent {
    public ActionEventW(@NonNull String name) {
        super(name);
    }
}
