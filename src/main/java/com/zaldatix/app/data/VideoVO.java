/*
 * Holds one video record as decoded from JSON by Gson, which fills the fields through their
 * @SerializedName keys. Callers then read or overwrite values through the getters and setters,
 * which do no checking or conversion. Each accessor touches exactly one field, so no call order is
 * required. A JSON key missing from the payload leaves an int field at 0 and a reference field at
 * null.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class VideoVO {
    @SerializedName("video_id")
    private int vidPostId;
    @SerializedName("video_title")
    private String vidPostTitle;
    /**
     * channelPostTitle, channelPostImg and vid have no annotation, so their JSON keys follow the
     * naming policy of whichever Gson instance parses this object.
     */
    private String channelPostTitle;
    @SerializedName("video_poster")
    private String vidPostImg;
    /**
     * Unlike the String vidPostImg, this image is an int, set only by the constructor or
     * setChannelPostImg.
     */
    private int channelPostImg;
    @SerializedName("video_path")
    private String vPath;
    @SerializedName("video_description")
    private String description;
    /**
     * Uploader details arrive as a nested object mapped to TayUserVO. shareUserVO below uses the
     * same type for the share_info object.
     */
    @SerializedName("video_uploader")
    private TayUserVO userVO;
    /**
     * viewCount maps video_view while videoViewCount maps view_count. The two are stored
     * separately, and neither getter falls back to the other when one key is absent.
     */
    @SerializedName("video_view")
    private int viewCount;
    @SerializedName("react_count")
    private int reactCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("suggested")
    private int suggested;
    @SerializedName("share_id")
    private int shareId;
    @SerializedName("created_at")
    private String createDate;
    /**
     * createDate (created_at) and videoCreatedDate (created_date) are likewise independent
     * strings, kept unparsed.
     */
    @SerializedName("created_date")
    private String videoCreatedDate;
    @SerializedName("saved_video")
    private String savedVideo;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("view_count")
    private int videoViewCount;
    @SerializedName("name")
    private String uploaderName;
    /**
     * vid is a long and separate from the int vidPostId; nothing here keeps the two in step.
     */
    private long vid;
    @SerializedName("share_status")
    private int shareStatus;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("thumb_path")
    private String thumbPath;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("transcodeStatus")
    private String transcodeStatus;
    @SerializedName("share_info")
    private TayUserVO shareUserVO;


    /**
     * This only constructor sets just the two channel fields. With no no-argument constructor,
     * Gson creates instances without calling it, so decoded objects start with every field at 0 or
     * null before JSON values are applied.
     */
    public VideoVO(int channelPostImg, String channelPostTitle) {
        this.channelPostImg = channelPostImg;
        this.channelPostTitle = channelPostTitle;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getVidPostId() {
        return vidPostId;
    }

    public String getVidPostTitle() {
        return vidPostTitle;
    }

    public String getVidPostImg() {
        return vidPostImg;
    }

    public int getChannelPostImg() {
        return channelPostImg;
    }

    public String getChannelPostTitle() {
        return channelPostTitle;
    }

    /**
     * The accessor pair getVPath/setVPath covers the field mapped to video_path.
     */
    public String getVPath() {
        return vPath;
    }

    public String getDescription() {
        return description;
    }

    public TayUserVO getUserVO() {
        return userVO;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReactCount() {
        return reactCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSavedVideo() {
        return savedVideo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setChannelPostImg(int channelPostImg) {
        this.channelPostImg = channelPostImg;
    }

    public int getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(int videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public TayUserVO getShareUserVO() {
        return shareUserVO;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getTranscodeStatus() {
        return transcodeStatus;
    }

    public String getVideoCreatedDate() {
        return videoCreatedDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setVidPostId(int vidPostId) {
        this.vidPostId = vidPostId;
    }

    public void setVidPostTitle(String vidPostTitle) {
        this.vidPostTitle = vidPostTitle;
    }

    public void setVidPostImg(String vidPostImg) {
        this.vidPostImg = vidPostImg;
    }

    public void setVPath(String vPath) {
        this.vPath = vPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserVO(TayUserVO userVO) {
        this.userVO = userVO;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setReactCount(int reactCount) {
        this.reactCount = reactCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setVideoCreatedDate(String videoCreatedDate) {
        this.videoCreatedDate = videoCreatedDate;
    }

    public void setSavedVideo(String savedVideo) {
        this.savedVideo = savedVideo;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Stores the reference as given, so the object is shared with the caller, and later changes to
     * it show through getShareUserVO.
     */
    public void setShareUserVO(TayUserVO shareUserVO) {
        this.shareUserVO = shareUserVO;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setTranscodeStatus(String transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChannelPostTitle(String channelPostTitle) {
        this.channelPostTitle = channelPostTitle;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getSuggested() {
        return suggested;
    }

    public void setSuggested(int suggested) {
        this.suggested = suggested;
    }

    public int getShareId() {
        return shareId;
    }

    /**
     * shareId sits alongside shareStatus, shareUrl and shareUserVO, and setting one of these share
     * fields leaves the others unchanged.
     */
    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
