package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to reacting to a comment. "data" is a plain string.
 */
public class CommentReactResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
