/*
 * Holds one CLP classification entry of a product, an id and a title, as Gson reads it from server
 * JSON. It can be passed between Android components as a Parcelable.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductClpClassificationModel implements Parcelable {
    @SerializedName("clp_id")
    public int clpID;

    @SerializedName("title")
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the title. The Parcel constructor must read them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.clpID);
        dest.writeString(this.title);
    }

    public ProductClpClassificationModel() {}

    protected ProductClpClassificationModel(Parcel in) {
        this.clpID = in.readInt();
        this.title = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<ProductClpClassificationModel> CREATOR = new Parcelable.Creator<ProductClpClassificationModel>() {
        @Override
        public ProductClpClassificationModel createFromParcel(Parcel source) {
            return new ProductClpClassificationModel(source);
        }

        @Override
        public ProductClpClassificationModel[] newArray(int size) {
            return new ProductClpClassificationModel[size];
        }
    };
}
