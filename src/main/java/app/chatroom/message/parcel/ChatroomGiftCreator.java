/*
 * Recreates a ChatroomGift from a Parcel by passing the Parcel to that message's Parcel
 * constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomGift;

public final class ChatroomGiftCreator implements Parcelable.Creator<ChatroomGift> {
    @Override
    public ChatroomGift createFromParcel(Parcel source) {
        return new ChatroomGift(source);
    }

    @Override
    public ChatroomGift[] newArray(int size) {
        return new ChatroomGift[size];
    }
}
