/*
 * Gson maps the JSON data object onto Data, whose events array becomes a list of EventModel, or
 * null when the key is absent.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.EventModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventsListResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("events")
        public ArrayList<EventModel> events;
    }
}
