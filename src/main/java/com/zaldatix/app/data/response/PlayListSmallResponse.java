package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.PlayListSmallVO;

import java.util.List;

/**
 * Gson model; "data" is the short playlist array used when adding a video to a playlist, null if
 * the key is missing.
 */
public class PlayListSmallResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<PlayListSmallVO> playListSmallVOS;

    public String getStatus() {
        return status;
    }

    public List<PlayListSmallVO> getPlayListSmallVOS() {
        return playListSmallVOS;
    }
}
