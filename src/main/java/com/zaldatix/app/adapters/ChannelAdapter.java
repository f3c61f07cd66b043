/*
 * Shows channels in a RecyclerView using ChannelViewHolder rows inflated from view_item_channel;
 * setData swaps the whole list and redraws, and the ADChannelView callback given to setChannelView
 * is passed to each holder at creation, so set it before rows are built.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.viewholders.ChannelViewHolder;

import java.util.List;

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelViewHolder, ChannelVO> {

    private ChannelModel.ADChannelView channelView;

    public ChannelAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list itself as the backing list.
     */
    public void setData(List<ChannelVO> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setChannelView(ChannelModel.ADChannelView channelView) {
        this.channelView = channelView;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_channel, parent, false);
        return new ChannelViewHolder(view, channelView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
