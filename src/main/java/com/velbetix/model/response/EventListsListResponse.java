/*
 * Gson reads data.qr_lists into eventLists, a list of EventListModel; this response does not
 * extend BaseModel.
 */
package com.velbetix.model.response;

import com.velbetix.model.EventListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventListsListResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("qr_lists")
        public ArrayList<EventListModel> eventLists;
    }
}
