/*
 * Recreates a ChatroomUserBlock during Android unparceling by handing the Parcel to that message's
 * own Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomUserBlock;

public final class ChatroomUserBlockCreator implements Parcelable.Creator<ChatroomUserBlock> {
    @Override
    public ChatroomUserBlock createFromParcel(Parcel source) {
        return new ChatroomUserBlock(source);
    }

    @Override
    public ChatroomUserBlock[] newArray(int size) {
        return new ChatroomUserBlock[size];
    }
}
