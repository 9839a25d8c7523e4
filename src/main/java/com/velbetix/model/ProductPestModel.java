/*
 * Holds a pest with an id, a common name, a scientific name and a numeric type. Gson parses it
 * from the annotated keys, and it is made Parcelable for passing between components.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductPestModel implements Parcelable {
    @SerializedName("pest_id")
    public int pestID;

    @SerializedName("title_volgar")
    public String titleVolgar;

    @SerializedName("title_scientific")
    public String titleScientific;

    @SerializedName("type")
    public int type;

    public ProductPestModel() {

    }


    /**
     * Reads pestID, titleVolgar, titleScientific, then type, mirroring writeToParcel. Swapping the
     * two int reads would raise no error, but it would put each value into the other field.
     */
    protected ProductPestModel(Parcel in) {
        pestID = in.readInt();
        titleVolgar = in.readString();
        titleScientific = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pestID);
        dest.writeString(titleVolgar);
        dest.writeString(titleScientific);
        dest.writeInt(type);
    }

    public static final Creator<ProductPestModel> CREATOR = new Creator<ProductPestModel>() {
        @Override
        public ProductPestModel createFromParcel(Parcel in) {
            return new ProductPestModel(in);
        }

        @Override
        public ProductPestModel[] newArray(int size) {
            return new ProductPestModel[size];
        }
    };
}
