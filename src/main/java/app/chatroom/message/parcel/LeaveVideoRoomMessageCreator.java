/*
 * Recreates a LeaveVideoRoomMessage during Android unparceling by handing the Parcel straight to
 * that message's own Parcel constructor; newArray returns a null-filled array of the requested
 * length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.LeaveVideoRoomMessage;

public final class LeaveVideoRoomMessageCreator implements Parcelable.Creator<LeaveVideoRoomMessage> {
    @Override
    public LeaveVideoRoomMessage createFromParcel(Parcel source) {
        return new LeaveVideoRoomMessage(source);
    }

    @Override
    public LeaveVideoRoomMessage[] newArray(int i) {
        return new LeaveVideoRoomMessage[i];
    }
}
