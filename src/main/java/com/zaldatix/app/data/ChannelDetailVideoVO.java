/*
 * Pairs an uploader's user record with a video list, both read by Gson from the "uploader" and
 * "videos" keys; the field name videoLists differs from its key, so only the annotation links
 * them.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelDetailVideoVO {
    @SerializedName("uploader")
    private TayUserVO uploader;

    @SerializedName("videos")
    private List<VideoVO> videoLists;

    public TayUserVO getUploader() {
        return uploader;
    }

    public void setUploader(TayUserVO uploader) {
        this.uploader = uploader;
    }

    public List<VideoVO> getVideoLists() {
        return videoLists;
    }

    public void setVideoLists(List<VideoVO> videoLists) {
        this.videoLists = videoLists;
    }
}
