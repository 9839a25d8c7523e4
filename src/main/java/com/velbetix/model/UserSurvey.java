/*
 * Holds a survey title and two long timestamps behind getters and setters, and carries them
 * through a Parcel. It has no Gson annotations and does not scale the longs, unlike SurveyModel's
 * getCreationDate, so values come back exactly as they were set.
 */
package com.velbetix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSurvey implements Parcelable {
    private long date_answer;
    private long date_survey;
    private String title;

    public UserSurvey() {
    }

    public long getDate_answer() {
        return date_answer;
    }

    public void setDate_answer(long date_answer) {
        this.date_answer = date_answer;
    }

    public long getDate_survey() {
        return date_survey;
    }

    public void setDate_survey(long date_survey) {
        this.date_survey = date_survey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date_answer);
        dest.writeLong(date_survey);
        dest.writeString(title);
    }

    /**
     * Reads date_answer, then date_survey, then title, in the order writeToParcel writes them.
     * Swapping the two long reads would exchange the dates without any error.
     */
    protected UserSurvey(Parcel in) {
        date_answer = in.readLong();
        date_survey = in.readLong();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserSurvey> CREATOR = new Creator<UserSurvey>() {
        @Override
        public UserSurvey createFromParcel(Parcel in) {
            return new UserSurvey(in);
        }

        @Override
        public UserSurvey[] newArray(int size) {
            return new UserSurvey[size];
        }
    };
}
