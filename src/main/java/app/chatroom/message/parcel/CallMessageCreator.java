/*
 * Recreates a CallMessage from a Parcel by passing the Parcel to the message's Parcel constructor;
 * newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.CallMessage;

public final class CallMessageCreator implements Parcelable.Creator<CallMessage> {
    @Override
    public CallMessage createFromParcel(Parcel source) {
        return new CallMessage(source);
    }

    @Override
    public CallMessage[] newArray(int size) {
        return new CallMessage[size];
    }
}
