/*
 * Recreates a MenJoinVideoRoomMessage during Android unparceling by handing the Parcel straight to
 * that message's own Parcel constructor; newArray returns a null-filled array of the requested
 * length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.MenJoinVideoRoomMessage;

public final class MenJoinVideoRoomMessageCreator implements Parcelable.Creator<MenJoinVideoRoomMessage> {
    @Override
    public MenJoinVideoRoomMessage createFromParcel(Parcel source) {
        return new MenJoinVideoRoomMessage(source);
    }

    @Override
    public MenJoinVideoRoomMessage[] newArray(int size) {
        return new MenJoinVideoRoomMessage[size];
    }
}
