/*
 * Joins one playlist with its video entries, read by Gson from "playlist" and "playlist_videos";
 * the entries are PlayListVideoVO rather than VideoVO, so they follow that type's own key mapping.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayListDataVO {
    @SerializedName("playlist")
    private PlayListVO playListVO;

    @SerializedName("playlist_videos")
    private List<PlayListVideoVO> playListVideoVOS;

    public PlayListVO getPlayListVO() {
        return playListVO;
    }

    public void setPlayListVO(PlayListVO playListVO) {
        this.playListVO = playListVO;
    }

    public List<PlayListVideoVO> getPlayListVideoVOS() {
        return playListVideoVOS;
    }

    public void setPlayListVideoVOS(List<PlayListVideoVO> playListVideoVOS) {
        this.playListVideoVOS = playListVideoVOS;
    }
}
