/*
 * Gson maps "status" and a "data" object into ViewHomeData, which holds the "channels" list of
 * ChannelVO and the "recommended" list of VideoVO.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class HomeResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ViewHomeData viewHomeData;

    public ViewHomeData getViewHomeData() {
        return viewHomeData;
    }

    public String getStatus() {
        return status;
    }

    public class ViewHomeData{
        @SerializedName("channels")
        private List<ChannelVO> channel;

        /**
         * Read from the "recommended" key; getDatList returns it, or null when the key is absent.
         */
        @SerializedName("recommended")
        private List<VideoVO> datList;


        public List<VideoVO> getDatList() {
            return datList;
        }

        public List<ChannelVO> getChannel() {
            return channel;
        }
    }
}
