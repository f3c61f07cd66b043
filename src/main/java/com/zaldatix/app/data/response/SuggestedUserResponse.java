/*
 * Holds a Gson-mapped reply of suggested users: a "status" string and a "data" array read into
 * user objects.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.TayUserVO;

import java.util.List;

public class SuggestedUserResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<TayUserVO> data;

    public String getStatus() {
        return status;
    }

    public List<TayUserVO> getData() {
        return data;
    }
}
