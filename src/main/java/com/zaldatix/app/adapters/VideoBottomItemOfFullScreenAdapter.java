/*
 * Feeds a RecyclerView of related videos in full-screen view, inflating one row layout per item
 * and building a VideoPlayBackViewHolder that gets the current delegate. setData swaps the whole
 * list and redraws every row.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.delegate.VideoBottomItemDelegate;
import com.zaldatix.app.viewholders.VideoPlayBackViewHolder;

import java.util.List;

public class VideoBottomItemOfFullScreenAdapter extends BaseRecyclerAdapter<VideoPlayBackViewHolder, VideoVO>{

    private VideoBottomItemDelegate videoBottomItemDelegate;

    public VideoBottomItemOfFullScreenAdapter(final Context pContext) {
        super(pContext);
    }

    public void setData(List<VideoVO> data) {
        // The caller's list is kept by reference, so later edits to it show only after another
        // notify call.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Set this before rows are created, because each holder takes the delegate it sees at
     * creation.
     */
    public void setVideoBottomItemDelegate(VideoBottomItemDelegate videoBottomItemDelegate) {
        this.videoBottomItemDelegate = videoBottomItemDelegate;
    }

    @Override
    public VideoPlayBackViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_full_screen_of_related_video,pParent,false);
        return new VideoPlayBackViewHolder(view,videoBottomItemDelegate);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
