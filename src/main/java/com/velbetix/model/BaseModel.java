/*
 * Holds a code and a message that Gson reads from server JSON.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;
}
