/*
 * Holds an active substance name and its mrl value, read from server JSON.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

public class MrlModel {
    @SerializedName("active_substance_name")
    public String activeSubstanceName;

    @SerializedName("mrl")
    public String mrl;
}
