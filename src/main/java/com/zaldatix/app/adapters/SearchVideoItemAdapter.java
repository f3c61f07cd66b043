/*
 * Lists video search results, each row showing a thumbnail and a title, and passes the tapped
 * video's id to SearchVideoDelegate. setData replaces the list, and each holder keeps the VideoVO
 * it last bound so that a tap reports that video.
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

public class SearchVideoItemAdapter extends BaseRecyclerAdapter<SearchVideoItemAdapter.SearchVideoItemViewHolder,VideoVO> {

    /**
     * Public and read by every holder at tap time, so replacing it also affects rows already on
     * screen.
     */
    public SearchVideoDelegate searchVideoDelegate;

    public SearchVideoItemAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setData(List<VideoVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setSearchVideoDelegate(SearchVideoDelegate searchVideoDelegate) {
        this.searchVideoDelegate = searchVideoDelegate;
    }

    @Override
    public SearchVideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent but not attached, as RecyclerView attaches them
        // itself.
        View view = mLayoutInflater.inflate(R.layout.view_item_search_video_item,parent,false);
        return new SearchVideoItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class SearchVideoItemViewHolder extends BaseViewHolder<VideoVO> {

        @BindView(R.id.iv_video_image)
        ImageView ivVideo;
        @BindView(R.id.tv_vid_title)
        TextView tvVidTitle;

        private VideoVO videoVO;

        SearchVideoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(VideoVO data) {
            // Kept for onClick, which runs later and needs the bound video's id.
            this.videoVO = data;
            // The thumbnail URL is the thumbnail prefix from PreferenceUtils joined with the
            // video's image path.
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb() + data.getVidPostImg(),R.drawable.vid_post_place_holder,ivVideo);
            tvVidTitle.setText(data.getVidPostTitle());
        }

        @Override
        public void onClick(View v) {
            // playListId is always 0 from this adapter, and the delegate must be set before the first
            // tap.
            searchVideoDelegate.onTapSearchVideoItem(videoVO.getVidPostId(),0);
        }
    }

    public interface SearchVideoDelegate {
        void onTapSearchVideoItem(int videoId,int playListId);
    }
}
