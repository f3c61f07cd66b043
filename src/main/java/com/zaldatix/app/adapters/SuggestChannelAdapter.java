/*
 * Feeds a list of suggested channels to SuggestChannelViewHolder rows, inflating
 * view_item_suggest_channel for each one. The all-channel view set through setChannelView is
 * handed to every holder at creation. It must therefore be set before the list first lays out its
 * rows.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.viewholders.SuggestChannelViewHolder;

import java.util.List;

public class SuggestChannelAdapter extends BaseRecyclerAdapter<SuggestChannelViewHolder, ChannelVO> {
    private ChannelModel.AllChannelView channelView;

    public SuggestChannelAdapter(Context context) {
        super(context);
    }

    /**
     * Swaps in the given list and redraws all rows.
     */
    public void setDataList(List<ChannelVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setChannelView(ChannelModel.AllChannelView channelView) {
        this.channelView = channelView;
    }

    @Override
    public SuggestChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_suggest_channel, parent, false);
        // The channel view is read at this moment, so each holder keeps whatever value was set
        // when it was created.
        return new SuggestChannelViewHolder(view, channelView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
