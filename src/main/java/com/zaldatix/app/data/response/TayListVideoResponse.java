/*
 * Maps a video list reply under "data" with its "status" and a "noti_count" number, which stays 0
 * when the key is absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class TayListVideoResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<VideoVO> dataList;

    @SerializedName("noti_count")
    private int notiCount;

    public String getStatus() {
        return status;
    }

    public List<VideoVO> getDataList() {
        return dataList;
    }

    public int getNotiCount() {
        return notiCount;
    }
}
