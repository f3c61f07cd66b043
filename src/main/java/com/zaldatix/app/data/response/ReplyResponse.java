package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.CommentVO;

/**
 * Reply to loading a comment's replies: "data" is a single comment object, not a list.
 */
public class ReplyResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private CommentVO commentVO;

    public String getStatus() {
        return status;
    }

    public CommentVO getCommentVO() {
        return commentVO;
    }
}
