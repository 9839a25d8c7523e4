/*
 * Gson reads data.technical_pills into a list of TechnicalPillModel, left null when the key is
 * absent; this response has no BaseModel parent.
 */
package com.velbetix.model.response;

import com.velbetix.model.TechnicalPillModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TechnicalPillsListResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("technical_pills")
        public ArrayList<TechnicalPillModel> technicalPills;
    }
}
