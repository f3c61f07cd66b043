/*
 * Gson maps "status" and the "data" array of ChannelVO, and getDataList returns that list, or null
 * when absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;

import java.util.List;

public class MyChannelResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ChannelVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<ChannelVO> getDataList() {
        return dataList;
    }
}
