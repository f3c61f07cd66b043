/*
 * Maps a notification reply: the outer class reads "status" and a "data" array of notifications,
 * and the inner class covers a reply shape that carries the list under "original" instead.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.NotiVO;

import java.util.List;

public class NotiResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<NotiVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<NotiVO> getDataList() {
        return dataList;
    }


    /**
     * Used when notifications arrive under the "original" key; it has no status field, so a status
     * in that JSON is ignored.
     */
    public class ViewNotiResponse {
        @SerializedName("original")
        private List<NotiVO> dataList;

        public List<NotiVO> getDataList() {
            return dataList;
        }
    }
}
