/*
 * Pairs a user id with a full name. Both fields carry Expose, so they are included in both
 * directions when Gson honors only exposed fields.
 */
package com.velbetix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrUserModel {
    @Expose
    @SerializedName("user_id")
    public int userID;

    @Expose
    @SerializedName("fullname")
    public String fullname;

    public QrUserModel(int userID, String fullname) {
        this.userID = userID;
        this.fullname = fullname;
    }
}
