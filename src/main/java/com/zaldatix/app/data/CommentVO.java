/*
 * Models one comment read from JSON by Gson: an id, text, a time, the author, a like flag and a
 * reaction id. It also holds a list of replies of the same type, so a comment and its replies form
 * a tree. The channel record has no annotation, so it is set through its setter unless the JSON
 * uses its exact field name.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentVO {

    @SerializedName("com_id")
    private int cmtId;

    @SerializedName("com_text")
    private String cmtText;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("commentor")
    private TayUserVO tayUserVO;

    private VideoDetailChannelVO videoDetailChannelVO;

    /**
     * Each reply is itself a CommentVO and may hold its own replyComment list. A missing key
     * leaves this null rather than empty, so callers must check it before iterating.
     */
    @SerializedName("reply_comment")
    private List<CommentVO> replyComment;

    @SerializedName("is_like")
    private boolean isLike;

    @SerializedName("react_id")
    private int reactId;

    /**
     * An int count read from "child_comment", kept apart from replyComment; this class does not
     * keep the two in step.
     */
    @SerializedName("child_comment")
    private int childComment;

    @SerializedName("owner_id")
    private int ownerId;

    public void setCmtId(int cmtId) {
        this.cmtId = cmtId;
    }

    public void setCmtText(String cmtText) {
        this.cmtText = cmtText;
    }

    public int getCmtId() {
        return cmtId;
    }

    public String getCmtText() {
        return cmtText;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getChildComment() {
        return childComment;
    }

    public void setChildComment(int childComment) {
        this.childComment = childComment;
    }

    public void setTayUserVO(TayUserVO tayUserVO) {
        this.tayUserVO = tayUserVO;
    }

    public void setVideoDetailChannelVO(VideoDetailChannelVO videoDetailChannelVO) {
        this.videoDetailChannelVO = videoDetailChannelVO;
    }

    public VideoDetailChannelVO getVideoDetailChannelVO() {
        return videoDetailChannelVO;
    }

    public TayUserVO getTayUserVO() {
        return tayUserVO;
    }

    public List<CommentVO> getReplyComment() {
        return replyComment;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getReactId() {
        return reactId;
    }

    public void setReplyComment(List<CommentVO> replyComment) {
        this.replyComment = replyComment;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }


    /**
     * Not static, so creating it with new needs an enclosing CommentVO instance.
     */
    public class ReplyCommentVO {
        @SerializedName("comment")
        private String reCmt;

        public String getReCmt() {
            return reCmt;
        }
    }
}
