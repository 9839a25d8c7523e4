/*
 * Gson maps the JSON data object onto Data, whose activity key becomes one ActivityModel; a
 * missing key leaves it null.
 */
package com.velbetix.model.response;

import com.velbetix.model.ActivityModel;
import com.velbetix.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ActivitiesDetailResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("activity")
        public ActivityModel activity;
    }
}
