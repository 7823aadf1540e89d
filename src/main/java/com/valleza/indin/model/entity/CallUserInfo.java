/*
 * Fields cross a Parcel in a fixed order: id, name, sex, age, headerUrl, city, callType. Parcel
 * stores no field names, so the Parcel constructor must read in exactly the order writeToParcel
 * writes; changing one side without the other shifts every later value into the wrong field.
 */
package com.valleza.indin.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The other party of a voice call, handed to the call screen. Read from a strategy call's JSON
 * (virtual_* keys) or filled by the presenter that starts the call.
 */
public class CallUserInfo implements Parcelable {
    /**
     * The Java names differ from the JSON keys, so SerializedName maps each field to its key for
     * Gson.
     */
    @SerializedName("virtual_id")
    public long id;
    @SerializedName("virtual_nickname")
    public String name;
    @SerializedName("virtual_sex")
    public int sex;
    @SerializedName("virtual_age")
    public int age;
    @SerializedName("virtual_head_img")
    public String headerUrl;
    @SerializedName("virtual_loc_city")
    public String city;
    @SerializedName("call_type")
    public int callType;

    /**
     * Used by the platform to rebuild an instance from a Parcel, for example one carried in an
     * Intent's extras.
     */
    public static final Parcelable.Creator<CallUserInfo> CREATOR = new Parcelable.Creator<CallUserInfo>() {
        @Override
        public CallUserInfo createFromParcel(Parcel source) {
            return new CallUserInfo(source);
        }

        @Override
        public CallUserInfo[] newArray(int size) {
            return new CallUserInfo[size];
        }
    };

    /**
     * No-argument constructor for Gson and for callers that fill the fields through the setters.
     */
    public CallUserInfo() {
    }

    /**
     * Mirrors writeToParcel step by step; a null string written there comes back as null here.
     */
    protected CallUserInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        sex = in.readInt();
        age = in.readInt();
        headerUrl = in.readString();
        city = in.readString();
        callType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(headerUrl);
        dest.writeString(city);
        dest.writeInt(callType);
    }

    @Override
    public int describeContents() {
        // Returns 0 as none of the fields is a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
