/*
 * Holds one icon of a product's CLP classification, with an id, a title and an image link, as read
 * from server JSON. It can be passed as a Parcelable.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductClpClassificationIconModel implements Parcelable {
    @SerializedName("clp_icon_id")
    public int clpIiconID;

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String imageURL;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these three values back in this same order: the int id, then
     * the title, then the image link.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.clpIiconID);
        dest.writeString(this.title);
        dest.writeString(this.imageURL);
    }

    public ProductClpClassificationIconModel() {}

    protected ProductClpClassificationIconModel(Parcel in) {
        this.clpIiconID = in.readInt();
        this.title = in.readString();
        this.imageURL = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<ProductClpClassificationIconModel> CREATOR = new Parcelable.Creator<ProductClpClassificationIconModel>() {
        @Override
        public ProductClpClassificationIconModel createFromParcel(Parcel source) {
            return new ProductClpClassificationIconModel(source);
        }

        @Override
        public ProductClpClassificationIconModel[] newArray(int size) {
            return new ProductClpClassificationIconModel[size];
        }
    };
}
