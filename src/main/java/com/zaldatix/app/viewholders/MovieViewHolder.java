/*
 * Shows one video on a wall list with its poster from the thumbnail base URL plus the video's
 * image path, and its title. A row tap sends the last bound video's id to the delegate.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class MovieViewHolder extends BaseViewHolder<VideoVO> {

    @BindView(R.id.tv_mvoie_name)
    TextView tvMovieName;
    @BindView(R.id.iv_movie)
    ImageView ivMovie;

    /**
     * Set by setData and read in onClick, so a tap reports the row's current video.
     */
    private VideoVO videoVO;

    private WallMovieDelegate wallMovieDelegate;

    public interface WallMovieDelegate {
        void onTapMovie(int videoId, int playListId);
    }

    public MovieViewHolder(View itemView, WallMovieDelegate wallMovieDelegate) {
        super(itemView);
        this.wallMovieDelegate = wallMovieDelegate;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(VideoVO data) {
        videoVO = data;
        String thumbBaseUrl = PreferenceUtils.getObjInstance().getThumb();
        String imgURL = thumbBaseUrl + data.getVidPostImg();
        GlideUtils.displayImage(imgURL, R.drawable.vid_post_place_holder, ivMovie);
        tvMovieName.setText(data.getVidPostTitle());
    }

    @Override
    public void onClick(View v) {
        // The playlist id is passed as 0 here.
        wallMovieDelegate.onTapMovie(videoVO.getVidPostId(), 0);
    }
}
