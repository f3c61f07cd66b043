/*
 * Bundles everything in one video detail reply: the video, its uploader, genres, the reaction
 * total and list, recommended videos, the logged-in user's own reaction and the channel. All of it
 * comes from Gson parsing. Only the channel has a setter, so it is the only part that can be
 * replaced after parsing.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailVO {

    @SerializedName("video_detail")
    private VideoVO videoVO;

    @SerializedName("video_uploader")
    private TayUserVO tayUserVO;

    @SerializedName("genre")
    private List<GenreVO> genreList;

    @SerializedName("react_count")
    private int reactCount;

    @SerializedName("react")
    private List<ReactVO> reactVO;

    @SerializedName("recommend_videos")
    private List<VideoVO> recommendVideo;

    /**
     * A single ReactVO that is null when the key is absent, so callers should check it before use.
     */
    @SerializedName("login_user_react")
    private ReactVO loginUserReact;

    @SerializedName("channel")
    private VideoDetailChannelVO channelVO;

    public VideoVO getVideoVO() {
        return videoVO;
    }

    public TayUserVO getTayUserVO() {
        return tayUserVO;
    }

    public List<GenreVO> getGenreList() {
        return genreList;
    }

    public int getReactCount() {
        return reactCount;
    }

    public List<ReactVO> getReactVO() {
        return reactVO;
    }

    public List<VideoVO> getRecommendVideo() {
        return recommendVideo;
    }

    public ReactVO getLoginUserReact() {
        return loginUserReact;
    }

    public VideoDetailChannelVO getChannelVO() {
        return channelVO;
    }

    public void setChannelVO(VideoDetailChannelVO channelVO) {
        this.channelVO = channelVO;
    }
}
