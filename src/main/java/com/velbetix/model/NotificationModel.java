/*
 * Holds one notification as Gson reads it from server JSON. The read and status ints sit behind
 * boolean accessors, and the creation time is stored in seconds and returned as a Date.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NotificationModel {
    /**
     * isArchived checks only for status 1.
     */
    private static final int STATUS_GENERIC = 0;
    private static final int STATUS_ARCHIVED = 1;

    @SerializedName("notification_id")
    public int notificationID;

    @SerializedName("user_id")
    public int userID;

    @SerializedName("message")
    public String message;

    @SerializedName("type")
    public int type;

    @SerializedName("creation_date")
    private long creationDate;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("read")
    private int read;
    public boolean isRead() { return this.read == 1; }
    /**
     * Stores true as 1 and false as 0, the same encoding that isRead checks.
     */
    public void setRead(boolean read) { this.read = read ? 1 : 0; }

    @SerializedName("status")
    private int status;
    public boolean isArchived() { return this.status == STATUS_ARCHIVED; }
    public void setIsArchived() { this.status = STATUS_ARCHIVED; }

    @SerializedName("reference_id")
    public int referenceID;

    /**
     * Converts seconds to milliseconds, so 60 gives a Date one minute after the epoch. Each call
     * makes a new Date.
     */
    public Date getCreationDate() {
        return new Date(creationDate * 1000);
    }
}
