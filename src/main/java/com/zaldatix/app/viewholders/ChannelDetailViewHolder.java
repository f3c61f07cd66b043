/*
 * Shows one video in a channel's list, with the poster from the thumbnail base URL plus the
 * video's image path and the title as the description. A row tap passes the video id to the
 * delegate, and a tap on the more icon passes the whole video. Both read the video stored by the
 * last setData call.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class ChannelDetailViewHolder extends BaseViewHolder<VideoVO> {

    @BindView(R.id.iv_movieImg)
    ImageView ivMovie;
    @BindView(R.id.tv_movie_desc)
    TextView tvDes;

    private VideoVO videoVO;

    private ChannelDetailItemDelegate channelDetailItemDelegate;

    public interface ChannelDetailItemDelegate {
        void onTapDetailVideo(int videoId);

        void more(VideoVO videoVO);
    }

    public ChannelDetailViewHolder(View itemView, ChannelDetailItemDelegate channelDetailItemDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.channelDetailItemDelegate = channelDetailItemDelegate;
    }

    @Override
    public void setData(VideoVO data) {
        // Stored for onClick and clickMore, which act on the row's latest video rather than on
        // anything the views hold.
        videoVO = data;
        String thumbBaseUrl = PreferenceUtils.getObjInstance().getThumb();
        String imgURL = thumbBaseUrl + data.getVidPostImg();
        GlideUtils.displayImage(imgURL, R.drawable.vid_post_place_holder, ivMovie);
        tvDes.setText(data.getVidPostTitle());
    }

    @Override
    public void onClick(View v) {
        channelDetailItemDelegate.onTapDetailVideo(videoVO.getVidPostId());
    }

    @OnClick(R.id.iv_more)
    void clickMore() {
        channelDetailItemDelegate.more(videoVO);
    }
}
