/*
 * Carries a channel as Gson reads it from JSON: an id, a name, banner and profile photo strings, a
 * status, a video list, counts and a subscription flag. Gson can fill it through the no-argument
 * constructor. A second constructor builds a local instance from a cover image int and a video
 * list and leaves every other field at its default.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelVO {

    @SerializedName("channel_id")
    private int channelId;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("banner_photo")
    private String channelBanner;

    @SerializedName("profile_photo")
    private String channelProfilePhoto;

    @SerializedName("status")
    private String channelStatus;

    /**
     * The JSON key "vd_info" maps here, and the two-argument constructor sets the same field, so
     * getDataPost returns whichever path filled it.
     */
    @SerializedName("vd_info")
    private List<VideoVO> dataPost;

    @SerializedName("channel_subscribed_count")
    private int subscribeCount;

    @SerializedName("channel_video_count")
    private int channelVideoCount;

    /**
     * The getter is getChannelSubscriptionStatus and the setter is setChanneelSubscribedStatus, so
     * search for both names when changing this flag.
     */
    @SerializedName("channel_subscribed_status")
    private boolean channeelSubscribedStatus;

    @SerializedName("trusted_channel")
    private String trustedChannel;

    @SerializedName("created_by")
    private int channelCreatedBy;


    /**
     * Has no annotation, so Gson fills it only from a key spelled exactly channelCoverImg;
     * otherwise only the two-argument constructor sets it.
     */
    private int channelCoverImg;


    public ChannelVO() {
    }

    public ChannelVO(int channelCoverImg, List<VideoVO> dataPost) {
        this.channelCoverImg = channelCoverImg;
        this.dataPost = dataPost;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelCoverImg() {
        return channelCoverImg;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelBanner() {
        return channelBanner;
    }

    public String getChannelProfilePhoto() {
        return channelProfilePhoto;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public List<VideoVO> getDataPost() {
        return dataPost;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getChannelVideoCount() {
        return channelVideoCount;
    }

    public boolean getChannelSubscriptionStatus() {
        return channeelSubscribedStatus;
    }

    public String getTrustedChannel() {
        return trustedChannel;
    }

    public void setChanneelSubscribedStatus(boolean channeelSubscribedStatus) {
        this.channeelSubscribedStatus = channeelSubscribedStatus;
    }

    public int getChannelCreatedBy() {
        return channelCreatedBy;
    }
}
