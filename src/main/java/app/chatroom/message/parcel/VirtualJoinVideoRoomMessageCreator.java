/*
 * Recreates a VirtualJoinVideoRoomMessage during Android unparceling by handing the Parcel
 * straight to that message's own Parcel constructor; newArray returns a null-filled array of the
 * requested length of elements.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.VirtualJoinVideoRoomMessage;

public final class VirtualJoinVideoRoomMessageCreator implements Parcelable.Creator<VirtualJoinVideoRoomMessage> {
    @Override
    public VirtualJoinVideoRoomMessage createFromParcel(Parcel source) {
        return new VirtualJoinVideoRoomMessage(source);
    }

    @Override
    public VirtualJoinVideoRoomMessage[] newArray(int size) {
        return new VirtualJoinVideoRoomMessage[size];
    }
}
