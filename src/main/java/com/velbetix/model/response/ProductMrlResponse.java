/*
 * Gson maps the JSON data object onto Data, whose mrl array becomes a list of MrlModel, or null
 * when absent.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.MrlModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductMrlResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("mrl")
        public ArrayList<MrlModel> mrl;
    }
}
