package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.PlayListDataVO;

/**
 * Gson model whose "data" object is one playlist with its videos.
 */
public class PlayListDetailResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private PlayListDataVO dataVO;

    public String getStatus() {
        return status;
    }

    public PlayListDataVO getDataVO() {
        return dataVO;
    }
}
