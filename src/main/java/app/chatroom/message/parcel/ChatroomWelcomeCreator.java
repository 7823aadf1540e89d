/*
 * Recreates a ChatroomWelcome during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomWelcome;

public final class ChatroomWelcomeCreator implements Parcelable.Creator<ChatroomWelcome> {
    @Override
    public ChatroomWelcome createFromParcel(Parcel source) {
        return new ChatroomWelcome(source);
    }

    @Override
    public ChatroomWelcome[] newArray(int size) {
        return new ChatroomWelcome[size];
    }
}
