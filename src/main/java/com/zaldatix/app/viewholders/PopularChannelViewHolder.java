/*
 * Shows one channel's banner image in a list row and forwards a tap on that image to the channel
 * view as a request for that channel's details. setData must run before any tap, because the tap
 * handler reads the channel stored there. The banner URL is the image base from PreferenceUtils
 * with the channel's banner path appended.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class PopularChannelViewHolder extends BaseViewHolder<ChannelVO>{

    private ChannelVO channelVO;
    private ChannelModel.AllChannelView channelView;


    @BindView(R.id.iv_channel_cover)
    ImageView ivChannelCover;

    public PopularChannelViewHolder(View view, ChannelModel.AllChannelView channelView) {
        super(view);
        ButterKnife.bind(this, view);
        this.channelView = channelView;
    }

    @Override
    public void setData(ChannelVO data) {
        this.channelVO = data;
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + data.getChannelBanner(),R.drawable.gray_placeholder, ivChannelCover);
    }

    @Override
    public void onClick(View view) {

    }


    @OnClick(R.id.iv_channel_cover)
    void onClickCover() {
        // Passes the id and name of the channel last given to setData; channelVO is only assigned
        // there, so a tap before the first bind has no channel to read.
        channelView.onTapChannelDetail(channelVO.getChannelId(),channelVO.getChannelName());
    }
}
