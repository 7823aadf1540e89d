/*
 * Recreates a ChatroomLike from a Parcel by passing the Parcel to that message's Parcel
 * constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomLike;

public final class ChatroomLikeCreator implements Parcelable.Creator<ChatroomLike> {
    @Override
    public ChatroomLike createFromParcel(Parcel source) {
        return new ChatroomLike(source);
    }

    @Override
    public ChatroomLike[] newArray(int size) {
        return new ChatroomLike[size];
    }
}
