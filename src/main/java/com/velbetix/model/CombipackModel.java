/*
 * Holds whether a combipack is enabled and its title as a map of strings, as read from server
 * JSON. It is parceled by writing the map out entry by entry.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CombipackModel implements Parcelable {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("title")
    public Map<String, String> title;


    /**
     * Starts with an empty map so that writeToParcel can call title.size() on an instance built by
     * hand.
     */
    public CombipackModel() {
        this.title = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes as one byte, 1 or 0. The constructor treats any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // The entry count goes first so the constructor knows how many pairs to read. For example,
        // a count of 2 means four strings follow.
        dest.writeInt(this.title.size());
        for (Map.Entry<String, String> entry : this.title.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected CombipackModel(Parcel in) {
        this.enabled = in.readByte() != 0;
        int titleSize = in.readInt();
        this.title = new HashMap<>(titleSize);
        for (int i = 0; i < titleSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.title.put(key, value);
        }
    }

    public static final Parcelable.Creator<CombipackModel> CREATOR = new Parcelable.Creator<CombipackModel>() {
        @Override
        public CombipackModel createFromParcel(Parcel source) {
            return new CombipackModel(source);
        }

        @Override
        public CombipackModel[] newArray(int size) {
            return new CombipackModel[size];
        }
    };
}
