package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to reporting a video. Only "status" is read.
 */
public class ReportResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
