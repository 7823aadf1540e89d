/*
 * Recreates a BanWarnMessage during Android unparceling by handing the Parcel to the message's own
 * Parcel constructor; newArray returns a null-filled array of the requested length.
 */
package app.chatroom.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.chatroom.message.BanWarnMessage;

public final class BanWarnMessageCreator implements Parcelable.Creator<BanWarnMessage> {
    @Override
    public BanWarnMessage createFromParcel(Parcel source) {
        return new BanWarnMessage(source);
    }

    @Override
    public BanWarnMessage[] newArray(int size) {
        return new BanWarnMessage[size];
    }
}
