/*
 * Gson maps the JSON data object onto Data, whose notifications array becomes a list of
 * NotificationModel; the list is left null when the key is absent.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.NotificationModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationsListResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("notifications")
        public ArrayList<NotificationModel> notifications;
    }
}
