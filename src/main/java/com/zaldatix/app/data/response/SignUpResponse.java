package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.TayUserVO;

/**
 * Reply to verifying a registration. "data" holds the new user, null when absent.
 */
public class SignUpResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private TayUserVO userVO;

    public String getStatus() {
        return status;
    }

    public TayUserVO getUserVO() {
        return userVO;
    }
}
