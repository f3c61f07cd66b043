/*
 * Maps profile replies. The outer class reads "status" and a "data" object. One inner class takes
 * apart that object, which holds the user, the follow status, four server-sent counts and lists of
 * channels, videos and playlists. The other inner class fits the separate reply to a profile edit,
 * which carries a message and the updated user.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class UserProfileResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ViewProfileData viewProfileData;

    public String getStatus() {
        return status;
    }

    public ViewProfileData getViewProfileData() {
        return viewProfileData;
    }

    /**
     * Counts and lists come straight from the server and are never checked against each other, so
     * videoCount need not equal the size of myVideo.
     */
    public class ViewProfileData {
        @SerializedName("following_status")
        private String followingStatus;

        @SerializedName("user_info")
        private TayUserVO userVO;

        /**
         * The four counts are primitive ints, so a missing key reads as 0 and cannot be told apart
         * from a real zero.
         */
        @SerializedName("video_count")
        private int videoCount;

        @SerializedName("follower_count")
        private int followerCount;

        @SerializedName("following_count")
        private int followingCount;

        @SerializedName("channel_count")
        private int channelCount;

        /**
         * JSON key "following_channel" fills subscriptionChannel, and "created_channel" below
         * fills myChannel, so field names and keys differ.
         */
        @SerializedName("following_channel")
        private List<ChannelVO> subscriptionChannel;

        @SerializedName("created_channel")
        private List<ChannelVO> myChannel;

        @SerializedName("created_videos")
        private List<VideoVO> myVideo;

        @SerializedName("created_playlist")
        private List<PlayListVO> playListVOS;

        public int getVideoCount() {
            return videoCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public TayUserVO getUserVO() {

            return userVO;
        }

        public String getFollowingStatus() {
            return followingStatus;
        }

        public List<ChannelVO> getMyChannel() {
            return myChannel;
        }

        public List<ChannelVO> getSubscriptionChannel() {
            return subscriptionChannel;
        }

        public List<VideoVO> getMyVideo() {
            return myVideo;
        }

        public List<PlayListVO> getPlayListVOS() {
            return playListVOS;
        }
    }

    /**
     * A distinct reply shape in which "data" is a single user object, not the profile bundle;
     * message is the server's text, passed on unchanged.
     */
    public class EditUserProfileResponse {
        @SerializedName("status")
        private String status;


        @SerializedName("message")
        private String message;

        @SerializedName("data")
        private TayUserVO userVO;

        public TayUserVO getUserVO() {
            return userVO;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
