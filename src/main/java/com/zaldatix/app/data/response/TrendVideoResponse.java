/*
 * Holds a Gson-mapped reply of trending videos: a "status" string and a "data" array of videos,
 * exposed through getters.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class TrendVideoResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<VideoVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<VideoVO> getDataList() {
        return dataList;
    }
}
