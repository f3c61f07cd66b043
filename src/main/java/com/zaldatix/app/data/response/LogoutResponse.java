package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to logging out. Only "status" is read.
 */
public class LogoutResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
