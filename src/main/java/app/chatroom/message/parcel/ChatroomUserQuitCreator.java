/*
 * Recreates a ChatroomUserQuit during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomUserQuit;

public final class ChatroomUserQuitCreator implements Parcelable.Creator<ChatroomUserQuit> {
    @Override
    public ChatroomUserQuit createFromParcel(Parcel source) {
        return new ChatroomUserQuit(source);
    }

    @Override
    public ChatroomUserQuit[] newArray(int size) {
        return new ChatroomUserQuit[size];
    }
}
