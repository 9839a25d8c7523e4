/*
 * Describes one file attached to a product: its id, the owning product id, an active flag, a
 * numeric type, and the url, filename and display name. Gson fills it from the annotated keys.
 * ProductModel carries a list of these through Parcels with writeTypedList and
 * createTypedArrayList, which rely on CREATOR.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductUploadModel implements Parcelable {
    @SerializedName("upload_id")
    public int uploadID;

    @SerializedName("product_id")
    public int productID;

    /**
     * Raw int flag read through isActive, where only 1 means active. The parcel carries the int
     * itself, so the same mapping applies after unparcelling.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;

    @SerializedName("filename")
    public String filename;

    @SerializedName("name")
    public String name;

    public ProductUploadModel() {

    }

    public boolean isActive() {
        return isActive == 1;
    }

    /**
     * This order is the parcel layout: four ints, then url, filename and name. The Parcel
     * constructor reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uploadID);
        dest.writeInt(productID);
        dest.writeInt(isActive);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(filename);
        dest.writeString(name);
    }

    /**
     * Mirrors writeToParcel. All four leading values are ints, so reading them in another order
     * would silently swap the ids, flag and type with no error.
     */
    protected ProductUploadModel(Parcel in) {
        uploadID = in.readInt();
        productID = in.readInt();
        isActive = in.readInt();
        type = in.readInt();
        url = in.readString();
        filename = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductUploadModel> CREATOR = new Creator<ProductUploadModel>() {
        @Override
        public ProductUploadModel createFromParcel(Parcel in) {
            return new ProductUploadModel(in);
        }

        @Override
        public ProductUploadModel[] newArray(int size) {
            return new ProductUploadModel[size];
        }
    };
}
