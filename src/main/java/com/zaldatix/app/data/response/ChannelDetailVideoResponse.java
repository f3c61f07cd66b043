package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelDetailVideoVO;

/**
 * Gson model whose "data" object is a channel's uploader with its videos (the existing
 * ChannelDetailVideoVO).
 */
public class ChannelDetailVideoResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ChannelDetailVideoVO data;

    public String getStatus() {
        return status;
    }

    public ChannelDetailVideoVO getData() {
        return data;
    }
}
