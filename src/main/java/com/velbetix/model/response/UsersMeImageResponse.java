/*
 * Gson reads data.profile_url into the string profileURL, which is the only field of Data.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class UsersMeImageResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("profile_url")
        public String profileURL;
    }
}
