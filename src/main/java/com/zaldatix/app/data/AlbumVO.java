/*
 * Describes one album as Gson reads it from JSON: an id, a name, a poster string, a video count
 * and a status. Keys absent from the reply leave the ints at 0 and the strings null.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class AlbumVO {
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("album_name")
    private String albumName;
    @SerializedName("album_poster")
    private String albumPoster;
    /**
     * Copied as sent in the reply; nothing in this class ties it to the length of any video list
     * held elsewhere.
     */
    @SerializedName("video_count")
    private int videoCount;
    /**
     * Kept as a raw int, and what each value means is not checked or decided here.
     */
    @SerializedName("video_status")
    private int videoStatus;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPoster() {
        return albumPoster;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPoster(String albumPoster) {
        this.albumPoster = albumPoster;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
