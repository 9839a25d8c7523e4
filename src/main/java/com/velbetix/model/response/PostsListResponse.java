/*
 * Gson reads data.posts into a list of PostModel; this response does not extend BaseModel.
 */
package com.velbetix.model.response;

import com.velbetix.model.PostModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostsListResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("posts")
        public ArrayList<PostModel> posts;
    }
}
