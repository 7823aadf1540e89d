/*
 * Recreates a ChatroomAdminRemove during Android unparceling by handing the Parcel to that
 * message's own Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomAdminRemove;

public final class ChatroomAdminRemoveCreator implements Parcelable.Creator<ChatroomAdminRemove> {
    @Override
    public ChatroomAdminRemove createFromParcel(Parcel source) {
        return new ChatroomAdminRemove(source);
    }

    @Override
    public ChatroomAdminRemove[] newArray(int size) {
        return new ChatroomAdminRemove[size];
    }
}
