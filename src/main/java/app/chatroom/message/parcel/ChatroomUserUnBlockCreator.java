/*
 * Recreates a ChatroomUserUnBlock during Android unparceling by handing the Parcel to that
 * message's own Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomUserUnBlock;

public final class ChatroomUserUnBlockCreator implements Parcelable.Creator<ChatroomUserUnBlock> {
    @Override
    public ChatroomUserUnBlock createFromParcel(Parcel source) {
        return new ChatroomUserUnBlock(source);
    }

    @Override
    public ChatroomUserUnBlock[] newArray(int size) {
        return new ChatroomUserUnBlock[size];
    }
}
