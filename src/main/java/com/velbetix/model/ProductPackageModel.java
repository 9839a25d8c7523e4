/*
 * Describes one packaging entry of a product with an id, title, image address and name. Gson
 * parses it, and it travels through Parcels inside ProductModel's packages list.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductPackageModel implements Parcelable {
    @SerializedName("package_id")
    public int packageID;

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("name")
    public String name;

    public ProductPackageModel() {

    }

    /**
     * Writes one int, then three strings. The Parcel constructor below reads the same order. The
     * two methods are not next to each other, so check both when adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageID);
        dest.writeString(title);
        dest.writeString(imageURL);
        dest.writeString(name);
    }

    protected ProductPackageModel(Parcel in) {
        packageID = in.readInt();
        title = in.readString();
        imageURL = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductPackageModel> CREATOR = new Creator<ProductPackageModel>() {
        @Override
        public ProductPackageModel createFromParcel(Parcel in) {
            return new ProductPackageModel(in);
        }

        @Override
        public ProductPackageModel[] newArray(int size) {
            return new ProductPackageModel[size];
        }
    };
}
