/*
 * Holds an invitation to an event, with its image, title, message, status and form link, as Gson
 * reads it from server JSON.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

public class InviteModel {
    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public int status;

    @SerializedName("event_id")
    public int eventID;

    @SerializedName("form_url")
    public String formURL;
}
