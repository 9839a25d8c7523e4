/*
 * Gson maps data.questions to a list of SurveyQuestionModel and data.status to an int. A missing
 * status reads as 0, because Gson leaves a primitive at its default.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.SurveyQuestionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveysQuestionsListResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("questions")
        public ArrayList<SurveyQuestionModel> questions;

        @SerializedName("status")
        public int status;
    }
}
