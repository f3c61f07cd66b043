package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One video inside a playlist. Keys match VideoVO's for the same values.
 */
public class PlayListVideoVO {
    @SerializedName("video_id")
    private int videoId;

    @SerializedName("video_title")
    private String videoTitle;

    /**
     * Path relative to the thumbnail base URL.
     */
    @SerializedName("video_poster")
    private String videoPoster;

    @SerializedName("view_count")
    private int videoViewCount;

    public int getVideo_id() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public int getVideoViewCount() {
        return videoViewCount;
    }
}
