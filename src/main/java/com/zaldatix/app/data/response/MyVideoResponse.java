/*
 * Holds a Gson-mapped reply pairing a "status" string with a "data" array of videos; the getter
 * hands back the deserialized list itself, not a copy.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class MyVideoResponse {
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
