package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.AlbumDetailVO;

/**
 * Gson model whose "data" object is one album with its videos (the existing AlbumDetailVO).
 */
public class AlbumDetailResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private AlbumDetailVO datalist;

    public String getStatus() {
        return status;
    }

    public AlbumDetailVO getDatalist() {
        return datalist;
    }
}
