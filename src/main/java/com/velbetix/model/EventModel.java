/*
 * Holds one event as Gson reads it from server JSON, with contact, hotel, transfer and emergency
 * info strings. It can be sent between Android components as a Parcelable or copied with clone.
 * The two dates arrive in seconds and their getters return milliseconds. The public and simple
 * flags arrive as ints and are read as booleans. writeToParcel and the Parcel constructor move
 * every field in one shared order, with -1 standing for a null creation date.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EventModel implements Parcelable, Cloneable {
    @SerializedName("event_id")
    public int eventID;

    @SerializedName("title")
    public String title;

    /**
     * Seconds since the epoch. getFromDate returns milliseconds, so 86400 becomes 86400000. The
     * field itself is public, so code that reads it directly gets seconds.
     */
    @SerializedName("from_date")
    public long fromDate;
    public long getFromDate() { return fromDate* 1000; }

    /**
     * Private, so outside the parcel code it is read only in milliseconds, through getToDate.
     */
    @SerializedName("to_date")
    private long toDate;
    public long getToDate() { return toDate* 1000; }

    @SerializedName("company_email")
    public String companyEmail;

    @SerializedName("company_logo_url")
    public String companyLogoURL;

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("company_phone")
    public String companyPhone;

    @SerializedName("info_fire_brigade")
    public String infoFireBrigade;

    @SerializedName("info_first_aid")
    public String infoFirstAid;

    @SerializedName("info_pharmacy")
    public String infoPharmacy;

    @SerializedName("info_taxi")
    public String infoTaxi;

    @SerializedName("barcode_url")
    public String barcodeURL;

    @SerializedName("creation_date")
    public Date creationDate;

    @SerializedName("user_id")
    public int userID;

    @SerializedName("form_url")
    public String formURL;

    @SerializedName("status")
    public int status;

    @SerializedName("hotel_address")
    public String hotelAddress;

    @SerializedName("hotel_image_url")
    public String hotelImageURL;

    @SerializedName("hotel_info")
    public String hotelInfo;

    @SerializedName("hotel_name")
    public String hotelName;

    @SerializedName("transfer_info")
    public String transferInfo;

    @SerializedName("transfer_ticket_url")
    public String transferTicketURL;

    @SerializedName("transfer_ticket_url_2")
    public String transferTicketURL_2;

    @SerializedName("transfer_ticket_url_3")
    public String transferTicketURL_3;

    @SerializedName("transfer_ticket_url_4")
    public String transferTicketURL_4;

    /**
     * Stored as the server's int. isPublic treats only 1 as true, so 0, 2 or any other value reads
     * as false.
     */
    @SerializedName("is_public")
    public int isPublic;

    public boolean isPublic() { return isPublic == 1; }

    /**
     * Follows the same int-to-boolean rule as isPublic: only 1 means true.
     */
    @SerializedName("is_simple")
    public int isSimple;

    public boolean isSimple() { return isSimple == 1; }

    @SerializedName("activity_id")
    public int activityID;

    public EventModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads the same fields in the
     * same order, so any change must be made on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventID);
        dest.writeString(this.title);
        // Both dates are written in seconds as stored, not through their millisecond getters.
        dest.writeLong(this.fromDate);
        dest.writeLong(this.toDate);
        dest.writeString(this.companyEmail);
        dest.writeString(this.companyLogoURL);
        dest.writeString(this.companyName);
        dest.writeString(this.companyPhone);
        dest.writeString(this.infoFireBrigade);
        dest.writeString(this.infoFirstAid);
        dest.writeString(this.infoPharmacy);
        dest.writeString(this.infoTaxi);
        dest.writeString(this.barcodeURL);
        // -1 marks a null creation date, and the constructor maps -1 back to null.
        dest.writeLong(this.creationDate != null ? this.creationDate.getTime() : -1);
        dest.writeInt(this.userID);
        dest.writeString(this.formURL);
        dest.writeInt(this.status);
        dest.writeString(this.hotelAddress);
        dest.writeString(this.hotelImageURL);
        dest.writeString(this.hotelInfo);
        dest.writeString(this.hotelName);
        dest.writeString(this.transferInfo);
        dest.writeString(this.transferTicketURL);
        dest.writeString(this.transferTicketURL_2);
        dest.writeString(this.transferTicketURL_3);
        dest.writeString(this.transferTicketURL_4);
        dest.writeInt(this.isPublic);
        dest.writeInt(this.isSimple);
        dest.writeInt(this.activityID);
    }

    protected EventModel(Parcel in) {
        this.eventID = in.readInt();
        this.title = in.readString();
        this.fromDate = in.readLong();
        this.toDate = in.readLong();
        this.companyEmail = in.readString();
        this.companyLogoURL = in.readString();
        this.companyName = in.readString();
        this.companyPhone = in.readString();
        this.infoFireBrigade = in.readString();
        this.infoFirstAid = in.readString();
        this.infoPharmacy = in.readString();
        this.infoTaxi = in.readString();
        this.barcodeURL = in.readString();
        long tmpCreationDate = in.readLong();
        this.creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
        this.userID = in.readInt();
        this.formURL = in.readString();
        this.status = in.readInt();
        this.hotelAddress = in.readString();
        this.hotelImageURL = in.readString();
        this.hotelInfo = in.readString();
        this.hotelName = in.readString();
        this.transferInfo = in.readString();
        this.transferTicketURL = in.readString();
        this.transferTicketURL_2 = in.readString();
        this.transferTicketURL_3 = in.readString();
        this.transferTicketURL_4 = in.readString();
        this.isPublic = in.readInt();
        this.isSimple = in.readInt();
        this.activityID = in.readInt();
    }

    /**
     * Object.clone makes a shallow copy. Primitives and String references are copied, but the copy
     * shares the same creationDate Date object, so changing that Date through one copy shows in
     * the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Lets Android rebuild instances and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<EventModel> CREATOR = new Parcelable.Creator<EventModel>() {
        @Override
        public EventModel createFromParcel(Parcel source) {
            return new EventModel(source);
        }

        @Override
        public EventModel[] newArray(int size) {
            return new EventModel[size];
        }
    };
}
