/*
 * Displays a video entry as a thumbnail, title, formatted view count and creation date, and passes
 * taps to a TrendingViewItemDelegate. A tap on the row goes to onTapItemClick, while a tap on the
 * more icon goes to onTapMore with that icon, the video and the video's share URL. Both handlers
 * read the VideoVO stored by the last setData.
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
import com.zaldatix.app.utils.NumberFormatUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class TrendingViewHolder extends BaseViewHolder<VideoVO> {

    private TrendingViewItemDelegate trendingViewItemDelegate;
    @BindView(R.id.iv_movieImg)
    ImageView ivPostPhoto;
    @BindView(R.id.tv_movie_desc)
    TextView tvMovieDesc;
    @BindView(R.id.tv_views_count)
    TextView tvViewCount;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private VideoVO videoVO;

    public TrendingViewHolder(View itemView, TrendingViewItemDelegate trendingViewItemDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.trendingViewItemDelegate = trendingViewItemDelegate;
    }

    @Override
    public void setData(VideoVO videoVO) {
        String postImage = PreferenceUtils.getObjInstance().getThumb() + videoVO.getVidPostImg();
        GlideUtils.displayImage(postImage, R.drawable.vid_post_place_holder, ivPostPhoto);
        tvMovieDesc.setText(videoVO.getVidPostTitle());
        // String.valueOf turns the result of NumberFormatUtils.format into text, so setText always
        // receives a string whatever format returns.
        tvViewCount.setText(String.valueOf(NumberFormatUtils.format(videoVO.getViewCount())));
        tvCreateDate.setText(videoVO.getCreateDate());
        // Kept for the click handlers, which have no other way to know which video this row shows.
        this.videoVO = videoVO;
    }


    /**
     * Reached through the debounced listener that the binding class puts on iv_more; the icon view
     * itself is passed on together with the video and its share URL.
     */
    @OnClick(R.id.iv_more)
    void onTapMore() {
        trendingViewItemDelegate.onTapMore(ivMore, videoVO, videoVO.getShareUrl());
    }

    @Override
    public void onClick(View view) {
        trendingViewItemDelegate.onTapItemClick(videoVO);
    }

    public interface TrendingViewItemDelegate {
        void onTapMore(View view, VideoVO videoVO, String url);

        void onTapItemClick(VideoVO videoVO);
    }
}
