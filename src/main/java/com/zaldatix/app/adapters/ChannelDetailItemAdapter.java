/*
 * Lists a channel's video posts with ChannelDetailViewHolder rows from view_item_channel_detail.
 * setChannelDetailPostList replaces the list and redraws all rows, and the
 * ChannelDetailItemDelegate is handed to each holder when it is created, so it must be set before
 * the list first lays out.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.viewholders.ChannelDetailViewHolder;

import java.util.List;

public class ChannelDetailItemAdapter extends BaseRecyclerAdapter<ChannelDetailViewHolder, VideoVO> {

    private ChannelDetailViewHolder.ChannelDetailItemDelegate channelDetailItemDelegate;

    public ChannelDetailItemAdapter(Context context) {
        super(context);
    }

    /**
     * The list passed in becomes the backing list; appendNewData from the base class later adds to
     * this same list.
     */
    public void setChannelDetailPostList(List<VideoVO> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setChannelDetailItemDelegate(ChannelDetailViewHolder.ChannelDetailItemDelegate channelDetailItemDelegate) {
        this.channelDetailItemDelegate = channelDetailItemDelegate;
    }

    @Override
    public ChannelDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = mLayoutInflater.inflate(R.layout.view_item_channel_detail, parent, false);
        return new ChannelDetailViewHolder(row, channelDetailItemDelegate);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
