package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Short playlist row used when adding a video to a playlist. The app also builds one in code (the
 * "watch later" row), hence the setters.
 */
public class PlayListSmallVO {
    @SerializedName("playlist_id")
    private int playListId;

    @SerializedName("playlist_name")
    private String playlistName;

    /**
     * Whether the video is already in this playlist (1) or not (0); 0 if the key is absent.
     */
    @SerializedName("video_status")
    private int videoStatus;

    public PlayListSmallVO() {
    }

    public int getPlayListId() {
        return playListId;
    }

    public void setPlayListId(int playListId) {
        this.playListId = playListId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
