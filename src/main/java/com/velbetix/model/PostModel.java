/*
 * Holds one user post, an image or a video with its thumbnail and media links, as Gson reads it
 * from server JSON. It can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the fields in the same order.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PostModel implements Parcelable {
    /**
     * These are the values of the type field. isVideo compares against the video value only, so
     * any other type counts as not a video.
     */
    public static int POST_TYPE_IMAGE = 0;
    public static int POST_TYPE_VIDEO = 1;

    @SerializedName("post_id")
    public int postID;

    @SerializedName("user_id")
    public int userID;

    @SerializedName("thumb_url")
    public String thumbURL;

    @SerializedName("media_url")
    public String mediaURL;

    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    /**
     * Seconds since the epoch. getCreationDate multiplies by 1000, so 3600 becomes a Date one hour
     * after the epoch.
     */
    @SerializedName("creation_date")
    public long creationDate;
    public Date getCreationDate() {
        return new Date(creationDate * 1000);
    }

    @SerializedName("fullname")
    public String fullname;

    public boolean isVideo() { return this.type == POST_TYPE_VIDEO; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes creationDate in raw seconds. The constructor below reads each field back in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.postID);
        dest.writeInt(this.userID);
        dest.writeString(this.thumbURL);
        dest.writeString(this.mediaURL);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeLong(this.creationDate);
        dest.writeString(this.fullname);
    }

    public PostModel() {}

    protected PostModel(Parcel in) {
        this.postID = in.readInt();
        this.userID = in.readInt();
        this.thumbURL = in.readString();
        this.mediaURL = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.creationDate = in.readLong();
        this.fullname = in.readString();
    }

    public static final Parcelable.Creator<PostModel> CREATOR = new Parcelable.Creator<PostModel>() {
        @Override
        public PostModel createFromParcel(Parcel source) {
            return new PostModel(source);
        }

        @Override
        public PostModel[] newArray(int size) {
            return new PostModel[size];
        }
    };
}
