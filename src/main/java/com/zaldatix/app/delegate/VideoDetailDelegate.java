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
     * Delivers the full detail in one call: video, user, channel, genres, reactions, the user's own
     * reaction, total reaction count, recommended videos and total comment count.
     */
    void getVideoDetail(VideoVO videoVO, TayUserVO tayUserVO, VideoDetailChannelVO videoDetailchannelVO, List<GenreVO> genres, List<ReactVO> reactions,
                        ReactVO myReact, int totalReactCount, List<VideoVO> recommendedVideos, int totalCommentCount);

    void getReplyComment(CommentVO commentVO);

    /**
     * Comment react and delete results carry the comment id so that one row can be updated.
     */
    void getCommentReactSuccessful(String msg, int comment_id);

    void getCommentDeleteSuccessful(String msg, int comment_id);

    void sendCommentSucessfully(String msg, int status);
}
