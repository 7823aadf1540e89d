/*
 * Recreates a ChatroomStart from a Parcel by passing the Parcel to that message's Parcel
 * constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomStart;

public final class ChatroomStartCreator implements Parcelable.Creator<ChatroomStart> {
    @Override
    public ChatroomStart createFromParcel(Parcel source) {
        return new ChatroomStart(source);
    }

    @Override
    public ChatroomStart[] newArray(int size) {
        return new ChatroomStart[size];
    }
}
