package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to following or unfollowing a user. "data" is a plain string that callers compare with
 * values such as "unfollow".
 */
public class CustomerFollowResponse {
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
