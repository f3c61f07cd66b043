/*
 * Shows a video's title and thumbnail in a list and, on tap, hands the video's path and the video
 * itself to a VideoBottomItemDelegate. onClick reports the VideoVO that setData stored, so setData
 * must have run for the holder before a tap is handled.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.delegate.VideoBottomItemDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class VideoPlayBackViewHolder extends BaseViewHolder<VideoVO> {
    private VideoBottomItemDelegate videoBottomItemDelegate;
    @BindView(R.id.tv_vid_title)
    TextView tvVidTitle;
    @BindView(R.id.iv_video_image)
    ImageView ivVideoImage;
    private VideoVO videoVO;

    public VideoPlayBackViewHolder(View itemView, VideoBottomItemDelegate videoBottomItemDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.videoBottomItemDelegate = videoBottomItemDelegate;
    }


    @Override
    public void setData(VideoVO data) {
        this.videoVO = data;
        tvVidTitle.setText(data.getVidPostTitle());
        // The image path is appended to the thumb prefix from PreferenceUtils and passed to
        // GlideUtils with the vid_post_place_holder drawable.
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb() + data.getVidPostImg(), R.drawable.vid_post_place_holder, ivVideoImage);

    }

    @Override
    public void onClick(View view) {
        videoBottomItemDelegate.onTapVideoItem(videoVO.getVPath(), videoVO);
    }
}
