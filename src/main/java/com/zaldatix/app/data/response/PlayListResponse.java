package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.PlayListVO;

import java.util.List;

/**
 * Gson model; "data" is an array of playlists, null if the key is missing.
 */
public class PlayListResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<PlayListVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<PlayListVO> getDataList() {
        return dataList;
    }
}
