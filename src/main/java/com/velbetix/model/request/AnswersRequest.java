/*
 * Request body pairing a survey id with its list of answers; Gson writes them under the keys
 * survey_id and answers.
 */
package com.velbetix.model.request;

import com.velbetix.model.SurveyAnswerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswersRequest {

    @SerializedName("survey_id")
    @Expose
    public int surveyID;

    @SerializedName("answers")
    @Expose
    public ArrayList<SurveyAnswerModel> answers = new ArrayList<>();

}
