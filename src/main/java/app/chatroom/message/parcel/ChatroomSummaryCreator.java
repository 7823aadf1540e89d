/*
 * Recreates a ChatroomSummary during unparceling by handing the Parcel to that message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.ChatroomSummary;

public final class ChatroomSummaryCreator implements Parcelable.Creator<ChatroomSummary> {
    @Override
    public ChatroomSummary createFromParcel(Parcel source) {
        return new ChatroomSummary(source);
    }

    @Override
    public ChatroomSummary[] newArray(int size) {
        return new ChatroomSummary[size];
    }
}
