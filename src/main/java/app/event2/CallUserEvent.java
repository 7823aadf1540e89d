/*
 * Event carrying a CallUserInfo assigned through setCallUserInfo after construction; the public
 * field stays null until a sender sets it.
 */
package app.event2;

import android.support.annotation.NonNull;

import com.valleza.indin.model.entity.CallUserInfo;

public class CallUserEvent extends BaseEvent {
    public CallUserInfo callUserInfo;

    public CallUserEvent(@NonNull String name) {
        super(name);
    }

    public void setCallUserInfo(CallUserInfo callUserInfo) {
        this.callUserInfo = callUserInfo;
    }

    public CallUserInfo getCallUserInfo() {
        return callUserInfo;
    }
}
