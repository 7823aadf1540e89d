package com.valleza.indin.third.voice;

import android.os.Parcel;
import android.os.Parcelable;

import app.signal.SingleVoiceInfoCreator;

/**
 * One voice call: the two signalling accounts (the user's and the other person's), the channel,
 * the direction and the call type. Handed to the voice call screen in its Intent.
 */
public class SingleVoiceInfo implements Parcelable {
    public static final Parcelable.Creator<SingleVoiceInfo> CREATOR = new SingleVoiceInfoCreator();

    private String userAccount;
    private String personAccount;
    private String channelId;
    private int direction;
    private int callType;

    public SingleVoiceInfo() {
    }

    public SingleVoiceInfo(Parcel in) {
        userAccount = in.readString();
        personAccount = in.readString();
        channelId = in.readString();
        direction = in.readInt();
        callType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userAccount);
        dest.writeString(personAccount);
        dest.writeString(channelId);
        dest.writeInt(direction);
        dest.writeInt(callType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPersonAccount() {
        return personAccount;
    }

    public void setPersonAccount(String personAccount) {
        this.personAccount = personAccount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public enum Direction {
        CALL_OUT(0), CALL_IN(1);

        private final int value;

        Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallType {
        VOICE(1);

        private final int value;

        CallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
