/*
 * Holds a target id and name. Gson parses it, and it is carried in ProductModel's targets list.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductTargetModel implements Parcelable {
    @SerializedName("target_id")
    public int targetID;

    @SerializedName("name")
    public String name;

    public ProductTargetModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(targetID);
        dest.writeString(name);
    }

    /**
     * Reads targetID, then name, as writeToParcel writes them. ProductModel parcels targets with
     * writeList and readList, which find this CREATOR through the class name stored for each
     * element.
     */
    protected ProductTargetModel(Parcel in) {
        targetID = in.readInt();
        name = in.readString();
    }

    public static final Creator<ProductTargetModel> CREATOR = new Creator<ProductTargetModel>() {
        @Override
        public ProductTargetModel createFromParcel(Parcel in) {
            return new ProductTargetModel(in);
        }

        @Override
        public ProductTargetModel[] newArray(int size) {
            return new ProductTargetModel[size];
        }
    };
}
