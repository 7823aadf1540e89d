/*
 * Recreates a ChatroomUserUnBan during Android unparceling by handing the Parcel to that message's
 * own Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomUserUnBan;

public final class ChatroomUserUnBanCreator implements Parcelable.Creator<ChatroomUserUnBan> {
    @Override
    public ChatroomUserUnBan createFromParcel(Parcel source) {
        return new ChatroomUserUnBan(source);
    }

    @Override
    public ChatroomUserUnBan[] newArray(int size) {
        return new ChatroomUserUnBan[size];
    }
}
