/*
 * Event carrying a text string and an int payType, both set after construction; text reads null
 * and payType 0 until their setters run.
 */
package app.event2;

import android.support.annotation.NonNull;

public class PayResultEvent extends BaseEvent {
    public String text;
    public int payType;

    public PayResultEvent(@NonNull String name) {
        super(name);
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getText() {
        return text;
    }
}
