/*
 * Holds one album together with its video list, both filled by Gson from the "album" and
 * "album_videos" keys of a JSON reply; a key missing from the reply leaves that field null.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumDetailVO {
    @SerializedName("album")
    private AlbumVO albumVO;
    @SerializedName("album_videos")
    private List<VideoVO> albumVideos;

    public AlbumVO getAlbumVO() {
        return albumVO;
    }

    public void setAlbumVO(AlbumVO albumVO) {
        this.albumVO = albumVO;
    }

    public List<VideoVO> getAlbumVideos() {
        return albumVideos;
    }

    public void setAlbumVideos(List<VideoVO> albumVideos) {
        this.albumVideos = albumVideos;
    }
}
