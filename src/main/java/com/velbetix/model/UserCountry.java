/*
 * Pairs a country code with a display name and passes it through Parcels. It carries no Gson
 * annotations.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCountry implements Parcelable {
    public String name;
    public String code;

    /**
     * Takes code before name, the reverse of the field declaration order. The parcel layout also
     * puts code first.
     */
    public UserCountry(String code, String name)
    {
        this.code = code;
        this.name = name;
    }

    public UserCountry()
    {

    }

    /**
     * Reads code, then name, matching writeToParcel. Both values are strings, so a mismatched
     * order would swap them without error.
     */
    protected UserCountry(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<UserCountry> CREATOR = new Creator<UserCountry>() {
        @Override
        public UserCountry createFromParcel(Parcel in) {
            return new UserCountry(in);
        }

        @Override
        public UserCountry[] newArray(int size) {
            return new UserCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }
}
