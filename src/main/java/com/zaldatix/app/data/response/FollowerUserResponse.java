/*
 * Gson maps "status" and the "data" array of TayUserVO, and getData returns that list, or null
 * when absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.TayUserVO;

import java.util.List;

public class FollowerUserResponse {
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
