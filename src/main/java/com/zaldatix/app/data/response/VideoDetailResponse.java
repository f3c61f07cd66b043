/*
 * Holds a Gson-mapped reply whose "data" object becomes one video detail record, next to the
 * "status" string.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.VideoDetailVO;

public class VideoDetailResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private VideoDetailVO videoDetail;

    public String getStatus() {
        return status;
    }

    public VideoDetailVO getVideoDetail() {
        return videoDetail;
    }
}
