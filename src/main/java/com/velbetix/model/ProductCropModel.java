/*
 * Holds one crop a product applies to, with its dose, time shortage, notes and the list of pests
 * on that crop, as Gson reads it from server JSON. It can be passed as a Parcelable together with
 * its pests.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductCropModel implements Parcelable {
    @SerializedName("crop_id")
    public int cropID;

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("dose")
    public String dose;

    @SerializedName("time_shortage")
    public String timeShortage;

    @SerializedName("notes")
    public String notes;

    @SerializedName("pests")
    public ArrayList<ProductPestModel> pests;

    /**
     * Starts with an empty pest list, so code that builds a crop by hand can add pests without a
     * null check.
     */
    public ProductCropModel() {
        this.pests = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cropID);
        dest.writeString(this.title);
        dest.writeString(this.imageURL);
        dest.writeString(this.dose);
        dest.writeString(this.timeShortage);
        dest.writeString(this.notes);
        // writeTypedList writes each pest through the pest's own writeToParcel. The list goes
        // last, after the six plain fields.
        dest.writeTypedList(this.pests);
    }

    protected ProductCropModel(Parcel in) {
        this.cropID = in.readInt();
        this.title = in.readString();
        this.imageURL = in.readString();
        this.dose = in.readString();
        this.timeShortage = in.readString();
        this.notes = in.readString();
        // Rebuilds the pest list with ProductPestModel.CREATOR, reading it at the same point in
        // the order where it was written.
        this.pests = in.createTypedArrayList(ProductPestModel.CREATOR);
    }

    public static final Parcelable.Creator<ProductCropModel> CREATOR = new Parcelable.Creator<ProductCropModel>() {
        @Override
        public ProductCropModel createFromParcel(Parcel source) {
            return new ProductCropModel(source);
        }

        @Override
        public ProductCropModel[] newArray(int size) {
            return new ProductCropModel[size];
        }
    };
}
