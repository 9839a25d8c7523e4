package com.velbetix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A technical pill: a named PDF document at an address.
 */
public class TechnicalPillModel {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("url")
    public String url;
}
