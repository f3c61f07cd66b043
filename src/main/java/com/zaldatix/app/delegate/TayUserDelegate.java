/*
 * Callback contracts for a user's profile and videos. The outer interface has a single profile
 * callback, and the nested interfaces cover the user's own videos, saved videos, unsaving,
 * deleting a video and editing the profile. The nested interfaces that extend BaseDelegate also
 * need message and progress handling.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

/**
 * getUserInfo delivers the whole profile in one call: counts, follow status, user, owned and
 * subscribed channels, the user's videos and playlists.
 */
public interface TayUserDelegate extends BaseDelegate {
    interface MyVideoViewDelegate extends BaseDelegate{
        void setMyVideo(List<VideoVO> videoVOS);
    }
    /**
     * Declares nothing beyond BaseDelegate, so only message and progress callbacks apply.
     */
    interface SaveVideoActionDelegate extends BaseDelegate {
    }
    interface SavedVideoViewDelegate extends BaseDelegate{
        void getSavedVideo(List<VideoVO> videoVOS);
    }
    /**
     * Neither this nor DeleteVideoDelegate extends BaseDelegate.
     */
    interface UnSaveVideo {
        /**
         * The id comes back with the message, so the receiver can tell which saved video was
         * removed.
         */
        void unSaveVideoSuccessfullyMsg(String msg,int id);
    }
    interface DeleteVideoDelegate{
        void deleteVideoSuccessfull(String msg);
    }
    interface EditProfileViewDelegate extends BaseDelegate {
        void navigateToProfile(String  status);
    }
    void  getUserInfo(int videoCount,int followerCount,
                      int followingCount, int channelCount,String followStatus, TayUserVO tayUserVO, List<ChannelVO> channelVOS, List<ChannelVO> subscribeChannelList, List<VideoVO> myVideos, List<PlayListVO> playListVOS);

}
