/*
 * Holds one survey question with its order, its answer and a creation date, as parsed by Gson. The
 * date is kept raw; getCreationDate returns it multiplied by 1000, so 1600000000 becomes
 * 1600000000000.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

public class SurveyModel {
    @SerializedName("survey_id")
    public int surveyID;

    @SerializedName("question_id")
    public int questionID;

    @SerializedName("question")
    public String question;

    @SerializedName("question_order")
    public int questionOrder;

    @SerializedName("answer")
    public String answer;

    @SerializedName("creation_date")
    private long creationDate;

    public long getCreationDate() {
        return creationDate * 1000L;
    }
}
