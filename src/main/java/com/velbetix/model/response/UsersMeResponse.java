/*
 * Gson maps the JSON data object onto Data, whose user key becomes one UserModel; a missing key
 * leaves it null.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.UserModel;
import com.google.gson.annotations.SerializedName;

public class UsersMeResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("user")
        public UserModel user;
    }
}
