package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Shared reply of the playlist calls that only report an outcome (create, edit, remove, remove video). Only "status" and "message" are read.
 */
public class CommonPlayListResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
