/*
 * Maps a search reply: "status" plus a "data" object that the inner class splits into separate
 * video, user and channel result lists.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class SearchResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ViewSearchData viewSearchData;

    public String getStatus() {
        return status;
    }

    public ViewSearchData getViewSearchData() {
        return viewSearchData;
    }


    /**
     * Its fields are package-private rather than private. Gson fills them all the same, and any
     * list whose key is missing stays null.
     */
    public class ViewSearchData {
        @SerializedName("videos")
        List<VideoVO> videoData;

        @SerializedName("users")
        List<TayUserVO> userData;

        @SerializedName("channels")
        List<ChannelVO> channelData;

        public List<VideoVO> getVideoData() {
            return videoData;
        }

        public List<TayUserVO> getUserData() {
            return userData;
        }

        public List<ChannelVO> getChannelData() {
            return channelData;
        }
    }
}
