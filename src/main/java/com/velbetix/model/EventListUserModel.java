/*
 * Holds a user's id and full name as read from server JSON.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

public class EventListUserModel {
    @SerializedName("user_id")
    public int userID;

    @SerializedName("fullname")
    public String fullname;
}
