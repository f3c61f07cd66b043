/*
 * Describes one playlist read from JSON, with an id, a name, a status, a video count and a poster,
 * and is Serializable so it can be passed whole. The isChecked flag has no JSON key and holds a
 * local selection state.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayListVO implements Serializable {
    @SerializedName("playlist_id")
    private int playlistId;
    @SerializedName("playlist_name")
    private String playlistName;
    @SerializedName("playlist_status")
    private int playlistStatus;
    @SerializedName("playlist_video_count")
    private int playlistVideoCount;
    @SerializedName("playlist_poster")
    private String playListPoster;

    /**
     * Starts false on each instance made with the default constructor, which Gson also calls.
     * Parsing overwrites it only if the JSON has a key spelled isChecked; otherwise setChecked is
     * the only way to change it.
     */
    private boolean isChecked = false;

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public int getPlaylistStatus() {
        return playlistStatus;
    }

    public void setPlaylistStatus(int playlistStatus) {
        this.playlistStatus = playlistStatus;
    }

    public int getPlaylistVideoCount() {
        return playlistVideoCount;
    }

    public void setPlaylistVideoCount(int playlistVideoCount) {
        this.playlistVideoCount = playlistVideoCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPlayListPoster() {
        return playListPoster;
    }

    public void setPlayListPoster(String playListPoster) {
        this.playListPoster = playListPoster;
    }
}
