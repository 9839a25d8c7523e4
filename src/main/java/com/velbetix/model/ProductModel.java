/*
 * Holds one product record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. A Parcel stores values
 * by position with no names, so the Parcel constructor and writeToParcel must handle the fields in
 * the same order and with matching types: first the scalar fields, then the eight nested lists.
 * Several flags arrive as integers and are kept private. Boolean accessors expose them and treat
 * only the value 1 as true. The registration date is stored as received and scaled by 1000 when
 * read.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductModel implements Parcelable {
    @SerializedName("product_id")
    public int productID;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("description")
    public String description;

    @SerializedName("type")
    public int type;

    @SerializedName("action_mechanism_1")
    public String actionMechanism_1;

    @SerializedName("action_mechanism_2")
    public String actionMechanism_2;

    /**
     * Kept as the raw int from JSON and read through isCombipackEnabled. Only 1 maps to true; 0,
     * including the default left when the key is absent, maps to false.
     */
    @SerializedName("combipack_enabled")
    private int combipackEnabled;

    @SerializedName("combipack_text")
    public String combipackText;

    @SerializedName("tripack_enabled")
    private int tripackEnabled;

    @SerializedName("tripack_text")
    public String tripackText;

    @SerializedName("active_substance_1_id")
    public int activeSubstance_1_ID;

    @SerializedName("active_substance_1_concentration")
    public String activeSubstance_1_Concentration;

    @SerializedName("active_substance_1_title")
    public String activeSubstance_1_Title;

    @SerializedName("active_substance_2_id")
    public int activeSubstance_2_ID;

    @SerializedName("active_substance_2_concentration")
    public String activeSubstance_2_Concentration;

    @SerializedName("active_substance_2_title")
    public String activeSubstance_2_Title;

    @SerializedName("active_substance_3_id")
    public int activeSubstance_3_ID;

    @SerializedName("active_substance_3_concentration")
    public String activeSubstance_3_Concentration;

    @SerializedName("active_substance_3_title")
    public String activeSubstance_3_Title;

    @SerializedName("formulation_id")
    public int formulationID;

    @SerializedName("formulation_code")
    public String formulationCode;

    @SerializedName("formulation_title")
    public String formulationTitle;

    @SerializedName("is_visible")
    private int isVisible;

    @SerializedName("is_biological")
    private int isBiological;

    @SerializedName("video_youtube_url")
    public String videoYoutubeURL;

    @SerializedName("registration_id")
    public int registrationID;

    @SerializedName("registration_number")
    public String registrationNumber;

    /**
     * Raw value as received. getRegistrationDate multiplies it by 1000, so 1500000000 becomes
     * 1500000000000.
     */
    @SerializedName("registration_date")
    private long registrationDate;

    @SerializedName("registration_title")
    public String registrationTitle;

    @SerializedName("additional_info")
    public String additionalInfo;

    @SerializedName("agronomics_warnings")
    public String agronomicsWarnings;

    @SerializedName("clp")
    public ArrayList<ProductClpClassificationModel> clpClassifications;

    @SerializedName("clp_icons")
    public ArrayList<ProductClpClassificationIconModel> clpClassificationsIcon;

    @SerializedName("risk_phrases")
    public ArrayList<ProductRiskPhraseModel> riskPhrases;

    @SerializedName("uploads")
    public ArrayList<ProductUploadModel> uploads;

    @SerializedName("mosaics")
    public ArrayList<ProductMosaicModel> mosaics;

    @SerializedName("packages")
    public ArrayList<ProductPackageModel> packages;

    @SerializedName("crops")
    public ArrayList<ProductCropModel> crops;

    @SerializedName("targets")
    public ArrayList<ProductTargetModel> targets;

    /**
     * Starts every list empty. Gson uses this no-arg constructor, so when the JSON omits a list
     * key, the list is empty instead of null.
     */
    public ProductModel() {
        clpClassifications = new ArrayList<>();
        clpClassificationsIcon = new ArrayList<>();
        riskPhrases = new ArrayList<>();
        uploads = new ArrayList<>();
        mosaics = new ArrayList<>();
        packages = new ArrayList<>();
        crops = new ArrayList<>();
        targets = new ArrayList<>();
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. Each read must match the type
     * and position of the matching write. Adding or moving a field means changing both methods in
     * step, otherwise every later field reads shifted data.
     */
    protected ProductModel(Parcel in) {
        productID = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        type = in.readInt();
        actionMechanism_1 = in.readString();
        actionMechanism_2 = in.readString();
        combipackEnabled = in.readInt();
        combipackText = in.readString();
        tripackEnabled = in.readInt();
        tripackText = in.readString();
        activeSubstance_1_ID = in.readInt();
        activeSubstance_1_Concentration = in.readString();
        activeSubstance_1_Title = in.readString();
        activeSubstance_2_ID = in.readInt();
        activeSubstance_2_Concentration = in.readString();
        activeSubstance_2_Title = in.readString();
        activeSubstance_3_ID = in.readInt();
        activeSubstance_3_Concentration = in.readString();
        activeSubstance_3_Title = in.readString();
        formulationID = in.readInt();
        formulationCode = in.readString();
        formulationTitle = in.readString();
        isVisible = in.readInt();
        isBiological = in.readInt();
        videoYoutubeURL = in.readString();
        registrationID = in.readInt();
        registrationNumber = in.readString();
        registrationDate = in.readLong();
        registrationTitle = in.readString();
        additionalInfo = in.readString();
        agronomicsWarnings = in.readString();
        // createTypedArrayList pairs with writeTypedList and builds each element through that
        // type's CREATOR. A list written as null comes back as null.
        clpClassifications = in.createTypedArrayList(ProductClpClassificationModel.CREATOR);
        clpClassificationsIcon = in.createTypedArrayList(ProductClpClassificationIconModel.CREATOR);
        riskPhrases = in.createTypedArrayList(ProductRiskPhraseModel.CREATOR);
        uploads = in.createTypedArrayList(ProductUploadModel.CREATOR);
        mosaics = in.createTypedArrayList(ProductMosaicModel.CREATOR);
        packages = in.createTypedArrayList(ProductPackageModel.CREATOR);
        crops = in.createTypedArrayList(ProductCropModel.CREATOR);
        // targets is written with writeList, so it is read back with readList using the element
        // class's loader. readList appends to the list it is given, which is why a fresh list is
        // created first.
        targets = new ArrayList<>();
        in.readList(targets, ProductTargetModel.class.getClassLoader());
    }

    /**
     * Only an exact 1 counts as enabled; 0, 2 or a negative value all give false.
     */
    public boolean isCombipackEnabled() {
        return combipackEnabled == 1;
    }

    public boolean isTripackEnabled() {
        return tripackEnabled == 1;
    }

    /**
     * Backed by the private int of the same name. Java keeps fields and methods in separate
     * namespaces, so the shared name compiles.
     */
    public boolean isVisible() {
        return isVisible == 1;
    }

    public boolean isBiological() {
        return isBiological == 1;
    }

    /**
     * Applies the factor on every read, so the stored field stays unscaled. For example,
     * 1600000000 returns 1600000000000.
     */
    public long getRegistrationDate() {
        return registrationDate * 1000L;
    }

    @Override
    public int describeContents() {
        // Nothing written holds file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor reads. Ints, strings and the one long come first in
     * declaration order, then seven lists through writeTypedList, and finally targets through
     * writeList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productID);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeString(actionMechanism_1);
        dest.writeString(actionMechanism_2);
        dest.writeInt(combipackEnabled);
        dest.writeString(combipackText);
        dest.writeInt(tripackEnabled);
        dest.writeString(tripackText);
        dest.writeInt(activeSubstance_1_ID);
        dest.writeString(activeSubstance_1_Concentration);
        dest.writeString(activeSubstance_1_Title);
        dest.writeInt(activeSubstance_2_ID);
        dest.writeString(activeSubstance_2_Concentration);
        dest.writeString(activeSubstance_2_Title);
        dest.writeInt(activeSubstance_3_ID);
        dest.writeString(activeSubstance_3_Concentration);
        dest.writeString(activeSubstance_3_Title);
        dest.writeInt(formulationID);
        dest.writeString(formulationCode);
        dest.writeString(formulationTitle);
        dest.writeInt(isVisible);
        dest.writeInt(isBiological);
        dest.writeString(videoYoutubeURL);
        dest.writeInt(registrationID);
        dest.writeString(registrationNumber);
        // The unscaled value goes into the parcel, and getRegistrationDate scales it after
        // reading, so a round trip never multiplies it twice.
        dest.writeLong(registrationDate);
        dest.writeString(registrationTitle);
        dest.writeString(additionalInfo);
        dest.writeString(agronomicsWarnings);
        dest.writeTypedList(clpClassifications);
        dest.writeTypedList(clpClassificationsIcon);
        dest.writeTypedList(riskPhrases);
        dest.writeTypedList(uploads);
        dest.writeTypedList(mosaics);
        dest.writeTypedList(packages);
        dest.writeTypedList(crops);
        // writeList stores each element's class name with its data, unlike writeTypedList. That is
        // what lets readList in the constructor find the right CREATOR.
        dest.writeList(targets);
    }

    /**
     * Parcel uses this to rebuild instances, as do the typed-list reads of any object that
     * contains one. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
