package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating or editing a channel.
 */
public class CreateAndEditChannelResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Stays 0 if "channel_id" is absent (the edit reply need not send it).
     */
    @SerializedName("channel_id")
    private int channelId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getChannelId() {
        return channelId;
    }
}
