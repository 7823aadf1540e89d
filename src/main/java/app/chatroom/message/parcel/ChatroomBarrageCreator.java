/*
 * Recreates a ChatroomBarrage during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomBarrage;

public final class ChatroomBarrageCreator implements Parcelable.Creator<ChatroomBarrage> {
    @Override
    public ChatroomBarrage createFromParcel(Parcel source) {
        return new ChatroomBarrage(source);
    }

    @Override
    public ChatroomBarrage[] newArray(int size) {
        return new ChatroomBarrage[size];
    }
}
