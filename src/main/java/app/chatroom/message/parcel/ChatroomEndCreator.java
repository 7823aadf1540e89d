/*
 * Recreates a ChatroomEnd from a Parcel by passing the Parcel to that message's Parcel
 * constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomEnd;

public final class ChatroomEndCreator implements Parcelable.Creator<ChatroomEnd> {
    @Override
    public ChatroomEnd createFromParcel(Parcel source) {
        return new ChatroomEnd(source);
    }

    @Override
    public ChatroomEnd[] newArray(int size) {
        return new ChatroomEnd[size];
    }
}
