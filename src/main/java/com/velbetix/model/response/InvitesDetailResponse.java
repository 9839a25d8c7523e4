/*
 * Gson reads data.event into an InviteModel, so the invite arrives under the key event, not under
 * an invite key.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.InviteModel;
import com.google.gson.annotations.SerializedName;

public class InvitesDetailResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("event")
        public InviteModel event;
    }
}
