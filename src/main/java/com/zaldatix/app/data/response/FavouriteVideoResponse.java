/*
 * Gson maps "status" and the "data" array of VideoVO, and getDataList returns that list, or null
 * when absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class FavouriteVideoResponse {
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
