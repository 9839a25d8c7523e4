/*
 * Gson maps the JSON data object onto Data, reading the auth object into UserAuthModel and the
 * user object into UserModel; either is left null when its key is absent.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.UserAuthModel;
import com.velbetix.model.UserModel;
import com.google.gson.annotations.SerializedName;

public class AuthSignupResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("auth")
        public UserAuthModel auth;

        @SerializedName("user")
        public UserModel user;
    }
}
