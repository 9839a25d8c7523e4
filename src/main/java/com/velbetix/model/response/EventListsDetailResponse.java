package com.velbetix.model.response;

import com.velbetix.model.EventListModel;
import com.google.gson.annotations.SerializedName;

public class EventListsDetailResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        /**
         * JSON key is "qr_list" although the field is named eventList.
         */
        @SerializedName("qr_list")
        public EventListModel eventList;
    }
}
