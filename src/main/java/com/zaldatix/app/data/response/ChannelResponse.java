/*
 * Gson maps "status" and a "data" object into ViewChannel, which splits channels into lists under
 * "suggest_channel", "all_channels" and "popular_channel". Callers reach the lists through
 * getViewChannel and then the matching getter.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;

import java.util.List;

public class ChannelResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ViewChannel viewChannel;

    public String getStatus() {
        return status;
    }

    public ViewChannel getViewChannel() {
        return viewChannel;
    }

    /**
     * Each of the three lists is filled on its own and stays null when its key is missing from the
     * data object.
     */
    public class ViewChannel{
        @SerializedName("suggest_channel")
        private List<ChannelVO> suggestChannel;
        @SerializedName("all_channels")
        private List<ChannelVO> allChannel;
        @SerializedName("popular_channel")
        private List<ChannelVO> popularChannel;

        public List<ChannelVO> getPopularChannel() {
            return popularChannel;
        }

        public List<ChannelVO> getAllChannel() {
            return allChannel;
        }

        public List<ChannelVO> getSuggestChannel() {
            return suggestChannel;
        }
    }
}
