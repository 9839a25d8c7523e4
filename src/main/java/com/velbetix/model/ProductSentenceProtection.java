/*
 * Holds an id and title pair parsed by Gson, where the JSON key id maps to sentenceProtectionID.
 * It implements Parcelable so it can be passed between components.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductSentenceProtection implements Parcelable {
    @SerializedName("id")
    public int sentenceProtectionID;

    @SerializedName("title")
    public String title;

    public ProductSentenceProtection() {

    }


    /**
     * Reads the int id before the title, matching writeToParcel below. Parcel stores values by
     * position, so these two methods must change together.
     */
    protected ProductSentenceProtection(Parcel in) {
        sentenceProtectionID = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sentenceProtectionID);
        dest.writeString(title);
    }

    public static final Creator<ProductSentenceProtection> CREATOR = new Creator<ProductSentenceProtection>() {
        @Override
        public ProductSentenceProtection createFromParcel(Parcel in) {
            return new ProductSentenceProtection(in);
        }

        @Override
        public ProductSentenceProtection[] newArray(int size) {
            return new ProductSentenceProtection[size];
        }
    };
}
