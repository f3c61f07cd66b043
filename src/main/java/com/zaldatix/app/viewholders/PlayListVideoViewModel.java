/*
 * Holds one playlist video row in a RecyclerView: it shows the video's poster, title and view
 * count and sends taps to its delegate. The more icon gets a fresh listener on each bind that
 * passes the icon, the video and the adapter position to more(). A row tap passes the video's id
 * to onTapVideo.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.PlayListVideoVO;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class PlayListVideoViewModel extends BaseViewHolder<PlayListVideoVO> {

    @BindView(R.id.iv_movieImg)
    ImageView ivMovieImg;
    @BindView(R.id.tv_movie_title)
    TextView tvMovieTitle;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private PlayListVideoVO videoVO;
    private PlayListVideoItemDelegate playListVideoItemDelegate;

    public PlayListVideoViewModel(View itemView, PlayListVideoItemDelegate playListVideoItemDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.playListVideoItemDelegate = playListVideoItemDelegate;
    }

    @Override
    public void setData(PlayListVideoVO data) {
        this.videoVO = data;
        // A null item leaves the poster, title and count as they were, yet it is still stored and
        // the more listener below is still attached.
        if (videoVO != null) {
            String thumbBaseUrl = PreferenceUtils.getObjInstance().getThumb();
            GlideUtils.displayImage(thumbBaseUrl + videoVO.getVideoPoster(), R.drawable.vid_post_place_holder, ivMovieImg);
            tvMovieTitle.setText(videoVO.getVideoTitle());
            // The view count is shown as its plain number, e.g. 1500 shows "1500".
            tvViewCount.setText(String.valueOf(videoVO.getVideoViewCount()));
        }
        // Like the row listener, this reads videoVO and the position at click time.
        ivMore.setOnClickListener(view -> playListVideoItemDelegate.more(view, videoVO, getAdapterPosition()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more) {
            playListVideoItemDelegate.more(v, videoVO, getAdapterPosition());
        } else {
            playListVideoItemDelegate.onTapVideo(videoVO.getVideo_id());
        }
    }

    public interface PlayListVideoItemDelegate extends BaseDelegate {
        void onTapVideo(int videoId);

        void more(View v, PlayListVideoVO playListVideoVO, int position);
    }
}
