package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to subscribing to or unsubscribing from a channel. "data" is a plain string.
 */
public class ChannelSubscribeResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
