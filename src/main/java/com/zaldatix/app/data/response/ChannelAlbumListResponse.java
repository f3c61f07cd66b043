/*
 * Gson fills "status" and the "data" array of AlbumVO, and getAlbumList returns that list, or null
 * when the key is absent.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.AlbumVO;

import java.util.List;

public class ChannelAlbumListResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<AlbumVO> albumList;

    public String getStatus() {
        return status;
    }

    public List<AlbumVO> getAlbumList() {
        return albumList;
    }
}
