/*
 * Holds a Gson-mapped reply with a "status" string and a "data" array of user objects, both
 * exposed through plain getters.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.UserObjData;

import java.util.List;

public class SelectUserAdminResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<UserObjData> dataList;

    public String getStatus() {
        return status;
    }

    public List<UserObjData> getDataList() {
        return dataList;
    }
}
