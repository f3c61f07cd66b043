/*
 * Gson maps a reply's "status" string and its "data" array of UserObjData into these fields, and
 * both getters return them unchanged.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.UserObjData;

import java.util.List;

public class AdminChannelResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    List<UserObjData> datalist;

    public String getStatus() {
        return status;
    }

    public List<UserObjData> getDatalist() {
        return datalist;
    }
}
