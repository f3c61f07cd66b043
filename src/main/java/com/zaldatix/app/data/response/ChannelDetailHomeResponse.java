/*
 * Holds one channel page reply. Gson maps the status, the channel, its user, the subscribe status,
 * the "videos" array and two counts into fields, and the getters return them unchanged.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class ChannelDetailHomeResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("channel")
    private ChannelVO channelVO;

    @SerializedName("user")
    private TayUserVO userVO;

    /**
     * subscribe_status is declared as a String, so the getter hands back the JSON text as is.
     */
    @SerializedName("subscribe_status")
    private String subscribeStatus;

    @SerializedName("videos")
    private List<VideoVO> postList;

    /**
     * Declared as a primitive int, so a missing "subscribe_count" or "video_count" key reads as 0,
     * not null.
     */
    @SerializedName("subscribe_count")
    private int subscribeCount;

    @SerializedName("video_count")
    private int videoCount;


    public String getStatus() {
        return status;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public ChannelVO getChannelVO() {
        return channelVO;
    }

    public List<VideoVO> getPostList() {
        return postList;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public TayUserVO getUserVO() {
        return userVO;
    }
}
