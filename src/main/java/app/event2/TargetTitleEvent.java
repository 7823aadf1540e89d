/*
 * Event pairing a targetId with a title, both strings set through setters after construction and
 * null until then; the getters return the public fields.
 */
package app.event2;

import android.support.annotation.NonNull;

public class TargetTitleEvent  extends BaseEvent {
    public String targetId;
    public String title;

    public TargetTitleEvent(@NonNull String name) {
        super(name);
    }

    public String getTargetId() {
        return targetId;
    }


    public String getTitle() {
        return title;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
