/*
 * Parcelable creator that rebuilds an ImageData through its Parcel constructor and makes arrays of
 * the requested size.
 */
package app.host.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.ImageData;

public final class ImageDataCreator implements Parcelable.Creator<ImageData> {
    @Override
    public ImageData createFromParcel(Parcel source) {
        return new ImageData(source);
    }

    @Override
    public ImageData[] newArray(int size) {
        return new ImageData[size];
    }
}
