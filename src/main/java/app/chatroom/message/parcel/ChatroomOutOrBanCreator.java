/*
 * Recreates a ChatroomOutOrBan during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomOutOrBan;

public final class ChatroomOutOrBanCreator implements Parcelable.Creator<ChatroomOutOrBan> {
    @Override
    public ChatroomOutOrBan createFromParcel(Parcel source) {
        return new ChatroomOutOrBan(source);
    }

    @Override
    public ChatroomOutOrBan[] newArray(int size) {
        return new ChatroomOutOrBan[size];
    }
}
