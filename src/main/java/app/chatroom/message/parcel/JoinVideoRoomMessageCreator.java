/*
 * Recreates a JoinVideoRoomMessage during Android unparceling by handing the Parcel straight to
 * that message's own Parcel constructor; newArray returns a null-filled array of the requested
 * length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.JoinVideoRoomMessage;

public final class JoinVideoRoomMessageCreator implements Parcelable.Creator<JoinVideoRoomMessage> {
    @Override
    public JoinVideoRoomMessage createFromParcel(Parcel source) {
        return new JoinVideoRoomMessage(source);
    }

    @Override
    public JoinVideoRoomMessage[] newArray(int size) {
        return new JoinVideoRoomMessage[size];
    }
}
