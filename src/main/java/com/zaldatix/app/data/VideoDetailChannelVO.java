/*
 * Describes the channel shown with a video detail: an id, a name, profile and cover strings, a
 * trust marker, a subscriber count, a subscription flag and an owner status. Gson reads all of
 * them, and each has a setter. Its JSON keys differ from ChannelVO's, for example
 * "channel_profile" and "subscribe_count", so the two types cannot be swapped when parsing.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class VideoDetailChannelVO {
    @SerializedName("channel_id")
    private int channelId;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("channel_profile")
    private String channelProfile;

    @SerializedName("channel_cover")
    private String channelCover;

    @SerializedName("trusted_channel")
    private String trustedChannel;

    @SerializedName("subscribe_count")
    private int subscribeCount;

    /**
     * Exposed as isSubscribeStatus; a missing key reads as false.
     */
    @SerializedName("subscribe_status")
    private boolean subscribeStatus;

    /**
     * An int read as sent; what each value means is not decided here.
     */
    @SerializedName("owner_status")
    private int ownerStatus;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelProfile() {
        return channelProfile;
    }

    public void setChannelProfile(String channelProfile) {
        this.channelProfile = channelProfile;
    }

    public String getChannelCover() {
        return channelCover;
    }

    public void setChannelCover(String channelCover) {
        this.channelCover = channelCover;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public boolean isSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(boolean subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getTrustedChannel() {
        return trustedChannel;
    }

    public void setTrustedChannel(String trustedChannel) {
        this.trustedChannel = trustedChannel;
    }

    public int getOwnerStatus() {
        return ownerStatus;
    }

    public void setOwnerStatus(int ownerStatus) {
        this.ownerStatus = ownerStatus;
    }
}
