/*
 * Gson maps the JSON data object onto Data, whose activities array becomes a list of
 * ActivityModel; a missing key leaves the list null.
 */
package com.velbetix.model.response;

import com.velbetix.model.ActivityModel;
import com.velbetix.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivitiesListResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("activities")
        public ArrayList<ActivityModel> activities;
    }
}
