/*
 * Recreates a ChatroomFollow during unparceling by handing the Parcel to that message's own Parcel
 * constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomFollow;

public final class ChatroomFollowCreator implements Parcelable.Creator<ChatroomFollow> {
    @Override
    public ChatroomFollow createFromParcel(Parcel source) {
        return new ChatroomFollow(source);
    }

    @Override
    public ChatroomFollow[] newArray(int size) {
        return new ChatroomFollow[size];
    }
}
