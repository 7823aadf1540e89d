/*
 * Parcelable creator that rebuilds SingleVoiceInfo by passing the Parcel to its Parcel
 * constructor, and makes arrays of the requested size with null slots.
 */
package app.signal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valleza.indin.third.voice.SingleVoiceInfo;

public final class SingleVoiceInfoCreator implements Parcelable.Creator<SingleVoiceInfo> {

    @Override
    public SingleVoiceInfo createFromParcel(Parcel source) {
        return new SingleVoiceInfo(source);
    }

    @Override
    public SingleVoiceInfo[] newArray(int size) {
        return new SingleVoiceInfo[size];
    }

}
