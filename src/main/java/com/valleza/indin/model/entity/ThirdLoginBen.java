/*
 * Carries one third-party sign-in profile between screens as a Parcelable. The public constructor
 * fills it from the provider's data, writeToParcel flattens it, and CREATOR rebuilds it through
 * the protected Parcel constructor.
 */
package com.valleza.indin.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party sign-in profile (Facebook, Google...) handed to the third login screen.
 */
public class ThirdLoginBen implements Parcelable {
    public String name;
    public String id;
    public String email;
    public String photoUrl;
    public int type;
    public int sex;

    public static final Parcelable.Creator<ThirdLoginBen> CREATOR = new Parcelable.Creator<ThirdLoginBen>() {
        @Override
        public ThirdLoginBen createFromParcel(Parcel source) {
            return new ThirdLoginBen(source);
        }

        @Override
        public ThirdLoginBen[] newArray(int size) {
            return new ThirdLoginBen[size];
        }
    };

    /**
     * Phone sign-in fills it with the phone number as name, the Firebase uid as id, an empty email
     * and photo, type 2 and sex -1.
     */
    public ThirdLoginBen(String name, String id, String email, String photoUrl, int type, int sex) {
        this.name = name;
        this.id = id;
        this.email = email;
        this.photoUrl = photoUrl;
        this.type = type;
        this.sex = sex;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then type, then sex. Adding
     * or reordering a field in one method but not the other shifts every later value.
     */
    protected ThirdLoginBen(Parcel in) {
        name = in.readString();
        id = in.readString();
        email = in.readString();
        photoUrl = in.readString();
        type = in.readInt();
        sex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(photoUrl);
        dest.writeInt(type);
        dest.writeInt(sex);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getType() {
        return type;
    }

    public int getSex() {
        return sex;
    }
}
