/*
 * Lists related videos in TayReleatedVideoViewHolder rows. The adapter keeps the VideoVO list and
 * lets callers replace it or remove one entry by position. It passes the item-click callback to
 * each holder when that holder is created, so holders made before the callback is set keep the
 * older value.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.viewholders.TayReleatedVideoViewHolder;

import java.util.List;

public class TayRelatedVideoAdapter extends BaseRecyclerAdapter<TayReleatedVideoViewHolder, VideoVO> {

    private TayReleatedVideoViewHolder.ItemClickTayRelatedVideo itemClickTayRelatedVideo;

    public TayRelatedVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<VideoVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Removes by index from the adapter's list itself and animates only that row out. The position
     * must lie in 0 to size-1, or List.remove throws IndexOutOfBoundsException. For example, with
     * 5 videos removeItem(4) drops the last one and the count becomes 4.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickTayRelatedVideo(TayReleatedVideoViewHolder.ItemClickTayRelatedVideo itemClickTayRelatedVideo) {
        this.itemClickTayRelatedVideo = itemClickTayRelatedVideo;
    }

    @Override
    public TayReleatedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_related_tay_video, parent, false);
        // The click callback is captured here, so it must be set before rows are first created.
        return new TayReleatedVideoViewHolder(view, itemClickTayRelatedVideo);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
