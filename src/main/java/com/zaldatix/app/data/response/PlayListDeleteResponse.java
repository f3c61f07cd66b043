package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.PlayListVO;

import java.util.List;

/**
 * Reply to deleting a playlist that also returns the remaining playlists. The message and the list
 * both nest under "data"; there is no top-level message.
 */
public class PlayListDeleteResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * "playlists" is null if the key is missing.
     */
    public class Data {
        @SerializedName("message")
        private String message;

        @SerializedName("playlists")
        private List<PlayListVO> dataList;

        public String getMessage() {
            return message;
        }

        public List<PlayListVO> getDataList() {
            return dataList;
        }
    }
}
