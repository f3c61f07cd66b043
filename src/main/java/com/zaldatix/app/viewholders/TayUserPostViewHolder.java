/*
 * Fills a video post card in a feed with the poster's name and photo, the title, date, thumbnail
 * and counters, plus an optional block for the user who shared the post and a suggested badge. Tap
 * handlers read the VideoVO stored by setData. They hand post actions to TayUserPostItemDelegate
 * and profile or channel navigation to ProfileViewDelegate, so setData must run before any tap.
 * Because holders are reused, the share block, its content line and the suggested badge are each
 * set visible or gone on every bind.
 */
package com.zaldatix.app.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.ProfileViewDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.NumberFormatUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class TayUserPostViewHolder extends BaseViewHolder<VideoVO> {
    private VideoVO videoVO;
    private TayUserPostItemDelegate tayUserPostItemDelegate;
    private ProfileViewDelegate profileViewDelegate;

    @BindView(R.id.iv_movieImg) ImageView ivPostPhoto;
    @BindView(R.id.tv_tayUser_name) TextView tvTayUserName;
    @BindView(R.id.iv_tayUser_profile) ImageView ivUserProfile;
    @BindView(R.id.tv_video_title) TextView tvVideoTitle;
    @BindView(R.id.pb_thumbnail) ProgressBar pbThumbnail;
    @BindView(R.id.tv_create_date) TextView tvCreateDate;
    @BindView(R.id.tv_views_count) TextView tvViewCount;
    @BindView(R.id.tv_like) TextView tvlike;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.rl_suggession) RelativeLayout llSuggession;
    @BindView(R.id.tv_shareUser_name) TextView tvShareUserName;
    @BindView(R.id.tv_share_content) TextView tvShareContent;
    @BindView(R.id.iv_shareUser_profile) ImageView iv_shareUser_profile;
    @BindView(R.id.rl_share_userview) RelativeLayout rlShareUserView;
    @BindView(R.id.view_left_space) View viewLeftSpace;
    @BindView(R.id.tv_share_create_date) TextView tvShareCreateDate;

    public TayUserPostViewHolder(View view, TayUserPostItemDelegate  tayUserPostItemDelegate, ProfileViewDelegate profileViewDelegate) {
        super(view);
        ButterKnife.bind(this,view);
        this.tayUserPostItemDelegate=tayUserPostItemDelegate;
        this.profileViewDelegate = profileViewDelegate;
    }
    @Override
    public void setData(VideoVO data) {
        this.videoVO=data;

        // Share status 1 marks a shared post: the sharer's block and the left spacer appear, and
        // any other value hides both.
        if(data.getShareStatus()==1){
            rlShareUserView.setVisibility(View.VISIBLE);
            viewLeftSpace.setVisibility(View.VISIBLE);

            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage()+data.getShareUserVO().getProfilePhoto(),R.drawable.vid_post_place_holder, iv_shareUser_profile);

            tvShareUserName.setText(data.getShareUserVO().getName());

            // Empty or null share content hides the line, so no blank gap or stale text carries
            // over from a previous row.
            if(!TextUtils.isEmpty(data.getShareUserVO().getShareContent())){
                tvShareContent.setText(data.getShareUserVO().getShareContent());

                tvShareContent.setVisibility(View.VISIBLE);
            }else {
                tvShareContent.setVisibility(View.GONE);

            }

            // Clearing the text when no date is present stops a recycled row from showing the
            // previous post's share date.
            if(!TextUtils.isEmpty(data.getShareUserVO().getShareDate())){
                tvShareCreateDate.setText(data.getShareUserVO().getShareDate());
            }else {
                tvShareCreateDate.setText("");
            }


        }
        else {
            rlShareUserView.setVisibility(View.GONE);
            viewLeftSpace.setVisibility(View.GONE);
        }


        if(data.getSuggested() == 1){
            llSuggession.setVisibility(View.VISIBLE);
        }
        else {
            llSuggession.setVisibility(View.GONE);
        }
        // Each counter picks a singular or plural label: 0 shows just "View", 1 shows the
        // formatted "1" plus " View", and 2500 shows NumberFormatUtils.format(2500) plus " Views".
        // The zero branch leaves visibility untouched.
        if (data.getViewCount() == 0){
            tvViewCount.setText("View");
        } else if(data.getViewCount() == 1){
            String views = NumberFormatUtils.format(data.getViewCount()) + " View";
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(views);
        } else {
            String views = NumberFormatUtils.format(data.getViewCount()) + " Views";
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(views);
        }
        if (data.getReactCount() == 0){
            tvlike.setText("Like");
        }else if (data.getReactCount() == 1){
            // The singular like label comes from a string resource through the app context, while
            // the plural uses a fixed "Likes" suffix; the like and view counts are not passed
            // through NumberFormatUtils.
            String views = data.getReactCount() + " " + TayApp.getContext().getString(R.string.like);
            tvlike.setText(views);
            tvlike.setVisibility(View.VISIBLE);
        }else{
            String views = data.getReactCount() + " Likes";
            tvlike.setText(views);
            tvlike.setVisibility(View.VISIBLE);
        }
        if (data.getCommentCount() == 0){
            tvComment.setText("Comment");
        }else if(data.getCommentCount() == 1){
            String views = data.getCommentCount() + " Comment";
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(views);
        }else {
            // Here the plural label comes from a resource and the singular is fixed, the reverse
            // of the like counter.
            String views = data.getCommentCount() + " " + TayApp.getContext().getString(R.string.comments);
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(views);
        }

        // The thumbnail gets 0 as its placeholder, while the poster's photo below loads with a
        // progress bar and the dummy profile drawable as its placeholder.
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb()+data.getVidPostImg(),0, ivPostPhoto);
        tvTayUserName.setText(data.getUserVO().getName());
        GlideUtils.displayImageWithProgress(PreferenceUtils.getObjInstance().getImage()+data.getUserVO().getProfilePhoto(),R.drawable.dummy_profile, ivUserProfile, pbThumbnail);
        tvVideoTitle.setText(data.getVidPostTitle());
        tvCreateDate.setText(data.getCreateDate());
    }
    @Override
    public void onClick(View view) {
        // A row tap opens the post by its id; like every handler below, it relies on videoVO
        // having been set by setData.
        tayUserPostItemDelegate.onTapVideoDetail(videoVO.getVidPostId());
    }

    @OnClick(R.id.iv_more)
    void clickMore(){
        tayUserPostItemDelegate.more(videoVO,videoVO.getShareUrl(),videoVO.getUserVO());
    }

    @OnClick(R.id.rl_share)
    void clickShare(){
        tayUserPostItemDelegate.onTapShare(videoVO.getVidPostId(),videoVO.getShareUrl());
    }

    @OnClick(R.id.tv_like)
    void clickLike(){
        // Forwards a tap on the like label only when the post already has at least one reaction;
        // with zero reactions the tap does nothing.
        if (videoVO.getReactCount()>0) {
            tayUserPostItemDelegate.onTapLike(videoVO.getVidPostId());
        }
    }

    @OnClick(R.id.iv_tayUser_profile) void clickProfile(){
        // An uploader status of "channel" opens the channel page with id and name, any other
        // non-empty status opens a user profile, and an empty or null status does nothing.
        if(!TextUtils.isEmpty(videoVO.getUserVO().getUploaderStatus())){
            if (videoVO.getUserVO().getUploaderStatus().equals("channel")) {
                profileViewDelegate.navigateToChannel(videoVO.getUserVO().getUserId(),videoVO.getUserVO().getName());
            }else {
                profileViewDelegate.navigateToProfile(videoVO.getUserVO().getUserId());
            }
        }

    }


    @OnClick(R.id.iv_shareUser_profile)
    void clickShareUserProfile(){
        // The sharer's avatar is shown only for share status 1, so this tap normally comes from a
        // shared post whose share user setData already read.
        profileViewDelegate.navigateToProfile(videoVO.getShareUserVO().getUserId());
    }

    /**
     * Post-level callbacks only; profile and channel navigation go through ProfileViewDelegate
     * instead.
     */
    public interface TayUserPostItemDelegate extends BaseDelegate {

        void more(VideoVO videoVO, String shareUrl, TayUserVO userVO);

        void onTapLike(int videoId);

        void onTapVideoDetail(int videoId);

        void onTapShare(int videoId, String shareUrl);

    }
}
