/*
 * Holds a named list owned by a user id, with a member count and its members, as Gson reads it
 * from server JSON.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventListModel {
    @SerializedName("list_id")
    public int listID;

    @SerializedName("user_id")
    public int userID;

    @SerializedName("name")
    public String name;

    @SerializedName("users_count")
    public int usersCount;

    @SerializedName("users")
    public ArrayList<EventListUserModel> users;

    /**
     * Starts the members list empty.
     */
    public EventListModel() {
        this.users = new ArrayList<>();
    }
}
