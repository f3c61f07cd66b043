/*
 * Holds Gson shapes for comment replies. The outer class takes "status" and a "data" array of
 * CommentVO. Two nested classes serve replies whose "data" is either a comment's int id or a
 * single CommentVO.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.CommentVO;

import java.util.List;

public class CommentResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<CommentVO> dataList;

    public String getStatus() {
        return status;
    }


    public List<CommentVO> getDataList() {
        return dataList;
    }

    public class AddCommentResponse{
        @SerializedName("status")
        private String status;

        /**
         * The "data" key is read into id, and getData returns it; a missing key gives 0.
         */
        @SerializedName("data")
        private int id;

        public String getStatus() {
            return status;
        }

        public int getData() {
            return id;
        }
    }

    public class ReplyCommentResponse{
        @SerializedName("status")
        private String stataus;

        @SerializedName("data")
        private CommentVO commentVO;

        public String getStataus() {
            return stataus;
        }

        public CommentVO getCommentVO() {
            return commentVO;
        }
    }
}
