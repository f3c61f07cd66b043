/*
 * Holds a Gson-mapped server reply: the "status" string and the "data" array of subscribed
 * channels, both read back through getters, with either left null when its key is absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;

import java.util.List;

public class MySubscribeChannelResponse {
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
