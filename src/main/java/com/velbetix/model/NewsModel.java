/*
 * Holds one news item, as Gson reads it from server JSON. It has title texts and links to a cover
 * image, an image, a video, an attachment and a YouTube video. It can be passed between Android
 * components as a Parcelable.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsModel implements Parcelable {
    @SerializedName("news_id")
    public int newsID;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("description")
    public String description;

    @SerializedName("image_cover_url")
    public String imageCoverURL;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("video_url")
    public String videoURL;

    @SerializedName("attachment_url")
    public String attachmentURL;

    @SerializedName("video_youtube_url")
    public String videoYoutubeURL;

    public NewsModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back in the same
     * order. The id goes as an int and every other field as a string that may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.newsID);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.imageCoverURL);
        dest.writeString(this.imageURL);
        dest.writeString(this.videoURL);
        dest.writeString(this.attachmentURL);
        dest.writeString(this.videoYoutubeURL);
    }

    /**
     * Reading out of this order would put each string into the wrong field, because a Parcel
     * carries no field names.
     */
    protected NewsModel(Parcel in) {
        this.newsID = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.imageCoverURL = in.readString();
        this.imageURL = in.readString();
        this.videoURL = in.readString();
        this.attachmentURL = in.readString();
        this.videoYoutubeURL = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
