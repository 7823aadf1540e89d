/*
 * Recreates a ChatroomUserBan during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomUserBan;

public final class ChatroomUserBanCreator implements Parcelable.Creator<ChatroomUserBan> {
    @Override
    public ChatroomUserBan createFromParcel(Parcel source) {
        return new ChatroomUserBan(source);
    }

    @Override
    public ChatroomUserBan[] newArray(int size) {
        return new ChatroomUserBan[size];
    }
}
