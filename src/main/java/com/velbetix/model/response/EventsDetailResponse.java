/*
 * Gson maps the JSON data object onto Data, whose event key becomes one EventModel; a missing key
 * leaves it null.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.EventModel;
import com.google.gson.annotations.SerializedName;

public class EventsDetailResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("event")
        public EventModel event;
    }
}
