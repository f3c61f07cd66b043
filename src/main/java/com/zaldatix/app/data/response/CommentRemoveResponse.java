package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to removing a comment. Only "status" is read.
 */
public class CommentRemoveResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
