/*
 * Carries one guide video between Android components as a Parcelable: the video URL, four profile
 * strings for the user shown with it, and an int play time. The Parcel constructor rebuilds an
 * instance by reading five strings and then one int, in the same order writeToParcel writes them.
 */
package com.valleza.indin.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guide video pushed by a command message and shown by the guide video screen.
 */
public class GuideVideoBean implements Parcelable {
    public String videoUrl;
    public String userName;
    public String userAge;
    public String userAvatar;
    public String signature;
    /** Play time in seconds. */
    public int palyTime;

    /**
     * Parcelable requires this static CREATOR. Android uses it to rebuild instances and arrays,
     * and it hands each Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<GuideVideoBean> CREATOR = new Parcelable.Creator<GuideVideoBean>() {
        @Override
        public GuideVideoBean createFromParcel(Parcel source) {
            return new GuideVideoBean(source);
        }

        @Override
        public GuideVideoBean[] newArray(int size) {
            return new GuideVideoBean[size];
        }
    };

    public GuideVideoBean() {
    }

    /**
     * The read order must match writeToParcel field for field. Moving one line on only one side
     * shifts every later value, so userName would land in videoUrl.
     */
    protected GuideVideoBean(Parcel in) {
        videoUrl = in.readString();
        userName = in.readString();
        userAge = in.readString();
        userAvatar = in.readString();
        signature = in.readString();
        palyTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(userName);
        dest.writeString(userAge);
        dest.writeString(userAvatar);
        dest.writeString(signature);
        dest.writeInt(palyTime);
    }

    /**
     * Returns 0 because writeToParcel writes only strings and an int, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getPalyTime() {
        return palyTime;
    }
}
