/*
 * Holds one risk phrase, an id and its text. Gson parses it, and it is carried in ProductModel's
 * riskPhrases list through a Parcel.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductRiskPhraseModel implements Parcelable {
    @SerializedName("risk_id")
    public int riskID;

    @SerializedName("title")
    public String title;

    public ProductRiskPhraseModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(riskID);
        dest.writeString(title);
    }

    /**
     * Reads riskID, then title, in the order writeToParcel writes them. The Parcel does not detect
     * a mismatch, which would corrupt the following elements of the parent list.
     */
    protected ProductRiskPhraseModel(Parcel in) {
        riskID = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductRiskPhraseModel> CREATOR = new Creator<ProductRiskPhraseModel>() {
        @Override
        public ProductRiskPhraseModel createFromParcel(Parcel in) {
            return new ProductRiskPhraseModel(in);
        }

        @Override
        public ProductRiskPhraseModel[] newArray(int size) {
            return new ProductRiskPhraseModel[size];
        }
    };
}
