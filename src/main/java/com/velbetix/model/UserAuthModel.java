/*
 * Holds the token from an auth response. Expose with serialize false lets Gson read it but leaves
 * it out of output when exposure is enforced.
 */
package com.velbetix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAuthModel {
    @SerializedName("token")
    @Expose(serialize = false)
    public String token;
}
