package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;

import java.util.List;

/**
 * Gson model where the channel list nests as data.channels.
 */
public class MoreChannelResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data dataListVO;

    public String getStatus() {
        return status;
    }

    public Data getDataListVO() {
        return dataListVO;
    }

    /**
     * "channels" is null if the key is missing.
     */
    public class Data {
        @SerializedName("channels")
        private List<ChannelVO> dataList;

        public List<ChannelVO> getDataList() {
            return dataList;
        }
    }
}
