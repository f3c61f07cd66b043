/*
 * Renders one related-video row with a thumbnail, title, uploader and a line showing either the
 * view count or a recommendation, and routes taps through ItemClickTayRelatedVideo. The holder
 * registers itself on both the more icon and the whole row, so onClick tells them apart by view
 * id. A tap on the more icon reports the position, the share URL and the icon as an anchor; any
 * other tap hands over the bound video.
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

public class TayReleatedVideoViewHolder extends BaseViewHolder<VideoVO> {

   private ItemClickTayRelatedVideo itemClickTayRelatedVideo;
    private VideoVO videoVO;
    @BindView(R.id.iv_video_image)
    ImageView ivVideoImage;
    @BindView(R.id.tv_vid_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_vid_uploader)
    TextView tvVidUploader;
    @BindView(R.id.tv_vid_recommend)
    TextView tvVidRecommend;

    public TayReleatedVideoViewHolder(View view, ItemClickTayRelatedVideo itemClickTayRelatedVideo) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemClickTayRelatedVideo = itemClickTayRelatedVideo;
        ivMore.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public void setData(VideoVO data) {
        this.videoVO=data;
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb()+ data.getVidPostImg(),R.drawable.vid_post_place_holder, ivVideoImage);
        tvTitle.setText(data.getVidPostTitle());
        tvVidUploader.setText(data.getUploaderName());
        // A positive count shows, for example, "42 Views" (and "1 Views" for one); zero or a
        // negative count falls back to the recommendation text.
        if(data.getVideoViewCount()>0){
            tvVidRecommend.setText(data.getVideoViewCount()+" Views");
        }else {
            tvVidRecommend.setText("Recommend for you");
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_more){
            // getAdapterPosition gives the row's current place in the adapter, or
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemClickTayRelatedVideo.moreItemClick(getAdapterPosition(),videoVO.getShareUrl(),ivMore);
        }else {
            itemClickTayRelatedVideo.recommendVideoItemClick(videoVO);
        }

    }

    public interface ItemClickTayRelatedVideo {
        void moreItemClick(int position, String shareUrl,View anchor);

        void recommendVideoItemClick(VideoVO videoVO);
    }
}
