/*
 * Holds a user profile exchanged through Gson: contact details, location codes and names, business
 * fields, a notification count and several permission flags. When Gson honors only exposed fields,
 * the fields marked with a plain Expose are read and written. firebaseID is read but never written
 * out. The view permission flags are private ints, exposed through boolean methods that treat only
 * the value 1 as granted.
 */
package com.velbetix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserModel {

    @Expose
    @SerializedName("user_id")
    public int userID;

    /**
     * creationDate and signupDate are Date objects, so their JSON form depends on how the Gson
     * instance handles dates.
     */
    @Expose
    @SerializedName("creation_date")
    public Date creationDate;

    @Expose
    @SerializedName("signup_date")
    public Date signupDate;

    @Expose
    @SerializedName("fullname")
    public String fullname;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("phone")
    public String phone;

    @SerializedName("country_code")
    @Expose
    public String countryCode;

    @SerializedName("country_name")
    @Expose
    public String countryName;

    /**
     * serialize false keeps this id out of JSON written by an exposure-honoring Gson, while still
     * accepting it from input.
     */
    @SerializedName("firebase_id")
    @Expose(serialize = false)
    public String firebaseID;

    @SerializedName("profile_url")
    @Expose
    public String profileURL;

    @SerializedName("region_code")
    @Expose
    public String regionCode;

    @SerializedName("region_name")
    @Expose
    public String regionName;

    @SerializedName("province_code")
    @Expose
    public String provinceCode;

    @SerializedName("province_name")
    @Expose
    public String provinceName;

    @SerializedName("company_type")
    @Expose
    public int companyType;

    @SerializedName("business_area_1")
    @Expose
    public int businessArea_1;

    @SerializedName("business_area_2")
    @Expose
    public int businessArea_2;

    @SerializedName("business_area_3")
    @Expose
    public int businessArea_3;

    /**
     * Stored as received. A missing key leaves 0, which isViewTechnicalPillsEnabled reports as
     * false, as with the other view flags below.
     */
    @SerializedName("view_technical_pills")
    @Expose
    private int viewTechnicalPills;

    @SerializedName("view_mrl")
    @Expose
    private int viewMRL;

    @SerializedName("view_posts_upload")
    @Expose
    private int viewPostsUpload;

    @SerializedName("view_posts_approve")
    @Expose
    private int viewPostsApprove;

    @SerializedName("notifications_count")
    @Expose
    public int notificationsCount;

    @SerializedName("view_qr_event_list")
    @Expose
    private int viewQrEventList;


    public UserModel()
    {

    }

    public boolean isViewTechnicalPillsEnabled() {
        return viewTechnicalPills == 1;
    }

    public boolean isViewMRL() {
        return viewMRL == 1;
    }

    public boolean isViewPostsUpload() {
        return viewPostsUpload == 1;
    }

    public boolean isViewPostsApprove() {
        return viewPostsApprove == 1;
    }

    public boolean isViewQrEventList() {
        return viewQrEventList == 1;
    }
}
