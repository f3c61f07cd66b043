/*
 * Lists an album's videos in a RecyclerView and routes taps to one listener: a tap on the more
 * icon passes the view and its video, and any other tap on the row passes the video's post id. The
 * listener is captured by each holder at creation, and each bind stores the row's video so a later
 * tap reports the item currently shown.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class AlbumDetailVideoAdapter extends BaseRecyclerAdapter<AlbumDetailVideoAdapter.VideoViewHolder, VideoVO> {

    /**
     * Holders capture it at creation and call it on each tap, so it must be set before rows are
     * built.
     */
    private OnItemClickListener onItemClickListener;

    public AlbumDetailVideoAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<VideoVO> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Throws if position lies outside the current list.
     */
    public VideoVO getItemAt(int position) {
        return mData.get(position);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.view_item_album_video, parent, false);
        return new VideoViewHolder(v, onItemClickListener);
    }

    public interface OnItemClickListener {
        void more(View v, VideoVO videoVO);

        void onTapVideo(int id);
    }

    public class VideoViewHolder extends BaseViewHolder<VideoVO> {

        @BindView(R.id.iv_video_image)
        ImageView ivVideoImage;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        private VideoVO videoVO;
        private OnItemClickListener onItemClickListener;

        public VideoViewHolder(View v, OnItemClickListener onItemClickListener) {
            super(v);
            this.onItemClickListener = onItemClickListener;
            ButterKnife.bind(this, v);
            // The row itself takes taps; the more icon is hooked in setData.
            v.setOnClickListener(this);
        }

        @Override
        public void setData(VideoVO videoVO) {
            this.videoVO = videoVO;
            tvVideoTitle.setText(videoVO.getVidPostTitle());
            // The thumbnail URL joins the stored thumb prefix to the video's image path, with a
            // placeholder shown until it loads.
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb() + videoVO.getVidPostImg(),
                    R.drawable.vid_post_place_holder, ivVideoImage);
            ivMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId()== R.id.iv_more){
                onItemClickListener.more(view, videoVO);
            }else {
                onItemClickListener.onTapVideo(videoVO.getVidPostId());
            }
        }
    }

}
