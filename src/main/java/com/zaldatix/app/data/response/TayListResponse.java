/*
 * Maps a feed reply that bundles several parts at once. It holds the video list under "data", the
 * followed and suggested user lists, and an unread notification count. Unlike most reply classes
 * it has setters for every field, so an instance can also be built or changed in code and not only
 * filled by Gson.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class TayListResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<VideoVO> dataList;

    @SerializedName("following_users")
    private List<TayUserVO> followList;

    @SerializedName("suggested_users")
    private List<TayUserVO> suggestUserList;

    /**
     * Primitive int, so a reply without "noti_count" reads as 0 rather than null.
     */
    @SerializedName("noti_count")
    private int notiCount;

    public String getStatus() {
        return status;
    }

    public List<VideoVO> getDataList() {
        return dataList;
    }

    public List<TayUserVO> getFollowList() {
        return followList;
    }

    public List<TayUserVO> getSuggestUserList() {
        return suggestUserList;
    }

    public int getNotiCount() {
        return notiCount;
    }

    /**
     * The setters store the given references as-is, with no copying or null checks.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setDataList(List<VideoVO> dataList) {
        this.dataList = dataList;
    }

    public void setFollowList(List<TayUserVO> followList) {
        this.followList = followList;
    }

    public void setSuggestUserList(List<TayUserVO> suggestUserList) {
        this.suggestUserList = suggestUserList;
    }

    public void setNotiCount(int notiCount) {
        this.notiCount = notiCount;
    }
}
