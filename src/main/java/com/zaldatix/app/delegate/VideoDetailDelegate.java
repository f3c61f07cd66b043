package com.zaldatix.app.delegate;

import com.zaldatix.app.data.CommentVO;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.ReactVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoDetailChannelVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public interface VideoDetailDelegate extends BaseDelegate {
    void getReact(List<ReactVO> countVOList);

    void getComment(List<CommentVO> commentVO);

    /**
     * Delivers the full detail in one call: video, user, channel, genres, reactions, total
     * subscribers, related videos and the user's subscribe status.
     */
    void getVideoDetail(VideoVO videoVO, TayUserVO tayUserVO, VideoDetailChannelVO videoDetailchannelVO, List<GenreVO> videoVOS, List<ReactVO> reactRes,
                        ReactVO reactRequest, int Total_sub, List<VideoVO> videoList, int user_sub_status);

    void getReplyComment(CommentVO commentVO);

    /**
     * Comment react and delete results carry the comment id so that one row can be updated.
     */
    void getCommentReactSuccessful(String msg, int comment_id);

    void getCommentDeleteSuccessful(String msg, int comment_id);

    void sendCommentSucessfully(String msg, int status);
}
