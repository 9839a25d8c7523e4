/*
 * Gson reads data.news into a list of NewsModel; this response does not extend BaseModel.
 */
package com.velbetix.model.response;

import com.velbetix.model.NewsModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsListResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("news")
        public ArrayList<NewsModel> news;
    }
}
