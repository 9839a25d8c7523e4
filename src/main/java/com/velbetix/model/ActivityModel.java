/*
 * Holds one activity of an event as Gson reads it from server JSON and can be passed between
 * Android components as a Parcelable. Two fields are private and read through getters that convert
 * them: the start time is reformatted for display and the date is turned from seconds into
 * milliseconds. Parceling writes the raw stored values in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityModel implements Parcelable {
    @SerializedName("activity_id")
    public int activityID;

    @SerializedName("event_id")
    public int eventID;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    /**
     * Stored as the server sends it. Callers read it through getFromHour, which reformats it.
     */
    @SerializedName("from_hour")
    private String fromHour;

    /**
     * Converts the server time "HH:mm:ss" to "HH.mm", so "09:30:00" becomes "09.30". No time, or
     * text that cannot be parsed, gives an empty string.
     */
    public String getFromHour() {
        if (fromHour == null) {
            return "";
        }
        // Both formatters are made on each call rather than shared, because SimpleDateFormat keeps
        // internal state while parsing and formatting.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("HH.mm", Locale.getDefault());
        try {
            return formatter.format(parser.parse(fromHour));
        } catch (ParseException exception){
            return "";
        }
    }

    @SerializedName("to_hour")
    public String toHour;

    @SerializedName("address")
    public String address;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("curiosity_title")
    public String curiosityTitle;

    @SerializedName("curiosity_description")
    public String curiosityDescription;

    @SerializedName("curiosity_image_url")
    public String curiosityImageURL;

    /**
     * Seconds since the epoch, as the server sends them. getDate multiplies by 1000, so 1700000000
     * becomes 1700000000000 milliseconds.
     */
    @SerializedName("date")
    private long date;
    public long getDate() { return date* 1000; }

    @SerializedName("creation_date")
    public Date creationDate;

    public ActivityModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityID);
        dest.writeInt(this.eventID);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.fromHour);
        dest.writeString(this.toHour);
        dest.writeString(this.address);
        dest.writeString(this.imageURL);
        dest.writeString(this.curiosityTitle);
        dest.writeString(this.curiosityDescription);
        dest.writeString(this.curiosityImageURL);
        // Writes the raw seconds, not getDate, so the constructor restores the same stored value.
        dest.writeLong(this.date);
        // A null creation date is written as -1, and the constructor turns -1 back into null.
        dest.writeLong(this.creationDate != null ? this.creationDate.getTime() : -1);
    }

    protected ActivityModel(Parcel in) {
        this.activityID = in.readInt();
        this.eventID = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.fromHour = in.readString();
        this.toHour = in.readString();
        this.address = in.readString();
        this.imageURL = in.readString();
        this.curiosityTitle = in.readString();
        this.curiosityDescription = in.readString();
        this.curiosityImageURL = in.readString();
        this.date = in.readLong();
        long tmpCreationDate = in.readLong();
        this.creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
    }

    /**
     * Used by Android to rebuild instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<ActivityModel> CREATOR = new Parcelable.Creator<ActivityModel>() {
        @Override
        public ActivityModel createFromParcel(Parcel source) {
            return new ActivityModel(source);
        }

        @Override
        public ActivityModel[] newArray(int size) {
            return new ActivityModel[size];
        }
    };
}
