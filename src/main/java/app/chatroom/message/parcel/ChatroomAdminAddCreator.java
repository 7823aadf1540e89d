/*
 * Recreates a ChatroomAdminAdd during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomAdminAdd;

public final class ChatroomAdminAddCreator implements Parcelable.Creator<ChatroomAdminAdd> {
    @Override
    public ChatroomAdminAdd createFromParcel(Parcel source) {
        return new ChatroomAdminAdd(source);
    }

    @Override
    public ChatroomAdminAdd[] newArray(int size) {
        return new ChatroomAdminAdd[size];
    }
}
