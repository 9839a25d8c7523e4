/*
 * Holds one answer text for a question id. Both fields are exposed to Gson for reading and
 * writing.
 */
package com.velbetix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyAnswerModel {

    @Expose
    @SerializedName("question_id")
    public int questionID;

    @Expose
    @SerializedName("answer")
    public String answer;

}
