/*
 * Groups callback contracts for feeds and social actions. The outer interface receives a user list
 * and a video list together, plus a user tap by id, and each nested interface serves one kind of
 * response. Most nested interfaces extend BaseDelegate and so must also handle messages and
 * progress. FollowingUserDelegate, HideVideoPostDelegate, NotiCountViewDelegate, CdnDelegate and
 * ReactionDelegate do not, so implementers of those get no progress or message callbacks.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.AllReactionVO;
import com.zaldatix.app.data.NotiVO;
import com.zaldatix.app.data.ReactionVO;
import com.zaldatix.app.data.ReportVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.response.ExploreResponse;
import com.zaldatix.app.data.response.FollowingUserResponse;
import com.zaldatix.app.data.response.TayListVideoResponse;

import java.util.List;

public interface TayDelegate extends BaseDelegate {
    interface TayListsVideoDelegate extends BaseDelegate{
        void getTayListsVideo(TayListVideoResponse response);
        /**
         * These two sit alongside BaseDelegate's showProgressBar and hideProgressBar, so an
         * implementer must provide both pairs.
         */
        void displayProgress();
        void dismissProgress();
    }
    interface FollowingUserDelegate{
        void getFollowingUser(FollowingUserResponse response);
        /**
         * Carries its own error callback because this interface lacks BaseDelegate's showMessage.
         */
        void showErrorMessage(String message);
    }
    interface HideVideoPostDelegate{
        void hideSuccessfully(String res);
    }

    interface SuggestionUserDelegate extends BaseDelegate {
        void getSuggestUser(List<TayUserVO> tayUserVOS);
    }

    /**
     * Called on success with the response status and the resulting action ("subscribe" when the
     * channel is now subscribed).
     */
    interface AddChannelSubscribeDelegate extends BaseDelegate{
        void onSubscribed(String status,String action);

    }

    interface UserFollowDelegate extends BaseDelegate{
        void onUserFollow(CustomerFollowResponse customerFollowResponse);
        /**
         * Separate failure callback, so a follow error can be handled apart from BaseDelegate's
         * general showMessage.
         */
        void onUserFollowError(String errMsg);
    }

    interface reportDelegate extends BaseDelegate {
        /**
         * Receives the list of ReportVO entries; sendReportResponse separately receives the
         * message returned after a report is sent.
         */
        void getReportList(List<ReportVO> reportVOS);
        void sendReportResponse(String message);
    }

    interface ShareVideoDelegate extends BaseDelegate{
        void sucessfulMsg(String msg);
    }


    interface NotiCountViewDelegate{
        void setNotiCount(int notiCount);
    }

    interface NotiDelegate extends BaseDelegate {
        void getNoti(List<NotiVO> notiVOS);
    }

    interface CdnDelegate {
        /**
         * The version code string is the only data this callback receives.
         */
        void navigateToTay(String versionCode);

    }

    interface     ReactionDelegate{
        /**
         * Delivers two lists in one call: AllReactionVO entries and ReactionVO entries for a post.
         */
        void getPostReactions(List<AllReactionVO> allReactionVOS, List<ReactionVO> reactionVOS);
    }

    interface ExploreDelegate extends BaseDelegate {
        void getExplore(ExploreResponse response);

    }

    /**
     * Outer callback: the user list and the video list arrive together rather than in separate
     * calls.
     */
    void getTayList(List<TayUserVO> tayUserVOS, List<VideoVO> videoVOS);
    void onTapUserItemClick(int  userId);
}
