/*
 * Binds the same survey question keys as SurveyModel, but creation_date goes into a Date. That
 * means Gson's date handling must be able to parse the JSON value.
 */
package com.velbetix.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SurveyQuestionModel {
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
    private Date creationDate;
}
