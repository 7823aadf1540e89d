/*
 * Rebuilds an AcceptJoinVideoRoomMessage from a Parcel by creating an empty message and reading
 * one string, taken from the parcel's current position, into its content field; newArray allocates
 * empty arrays.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.AcceptJoinVideoRoomMessage;

public final class AcceptJoinVideoRoomMessageCreator implements Parcelable.Creator<AcceptJoinVideoRoomMessage> {
    @Override
    public AcceptJoinVideoRoomMessage createFromParcel(Parcel parcel) {
        AcceptJoinVideoRoomMessage msg = new AcceptJoinVideoRoomMessage();
        msg.content = parcel.readString();
        return msg;
    }

    @Override
    public AcceptJoinVideoRoomMessage[] newArray(int i) {
        return new AcceptJoinVideoRoomMessage[i];
    }
}
