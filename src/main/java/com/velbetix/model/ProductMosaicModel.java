/*
 * Holds one mosaic entry of a product: an id, a title, and full and thumbnail image addresses.
 * Gson fills it from the annotated keys, and it is carried through a Parcel.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductMosaicModel implements Parcelable {
    @SerializedName("mosaic_id")
    public int mosaicID;

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("image_url_thumb")
    public String imageThumbURL;

    public ProductMosaicModel() {

    }

    /**
     * Reads the id first and then the three strings, in the order writeToParcel writes them.
     * ProductModel reads a list of these through CREATOR, so changing this layout also changes
     * that parent's parcels.
     */
    protected ProductMosaicModel(Parcel in) {
        mosaicID = in.readInt();
        title = in.readString();
        imageURL = in.readString();
        imageThumbURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mosaicID);
        dest.writeString(title);
        dest.writeString(imageURL);
        dest.writeString(imageThumbURL);
    }

    public static final Creator<ProductMosaicModel> CREATOR = new Creator<ProductMosaicModel>() {
        @Override
        public ProductMosaicModel createFromParcel(Parcel in) {
            return new ProductMosaicModel(in);
        }

        @Override
        public ProductMosaicModel[] newArray(int size) {
            return new ProductMosaicModel[size];
        }
    };
}
