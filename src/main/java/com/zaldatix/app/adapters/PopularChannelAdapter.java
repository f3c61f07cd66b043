package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.viewholders.PopularChannelViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Popular channels as cover images in view_item_popular_channel; PopularChannelViewHolder binds
 * them and sends a cover tap to the AllChannelView.
 */
public class PopularChannelAdapter extends BaseRecyclerAdapter<PopularChannelViewHolder, ChannelVO> {
    private ChannelModel.AllChannelView channelView;

    public PopularChannelAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<ChannelVO> list) {
        this.mData = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Holders take this at creation, so set it before the first rows are laid out.
     */
    public void setChannelView(ChannelModel.AllChannelView channelView) {
        this.channelView = channelView;
    }

    @Override
    public PopularChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_popular_channel, parent, false);
        return new PopularChannelViewHolder(view, channelView);
    }
}
