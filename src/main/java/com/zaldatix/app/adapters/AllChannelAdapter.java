/*
 * Shows all channels in a RecyclerView: each row is inflated from view_item_all_channel and bound
 * to a ChannelVO by loading banner and profile images from the stored image prefix and showing the
 * name. A click reports the channel's id and name to the AllChannelView callback. The callback is
 * handed to each holder when it is created, so set it before rows are built.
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
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class AllChannelAdapter extends BaseRecyclerAdapter<AllChannelAdapter.AllChannelViewHolder, ChannelVO> {

    private ChannelModel.AllChannelView allChannelView;

    public AllChannelAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list and redraws every row; the given list itself becomes the backing
     * list, so later changes to it show up on the next bind.
     */
    public void setData(List<ChannelVO> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setAllChannelView(ChannelModel.AllChannelView allChannelView) {
        this.allChannelView = allChannelView;
    }

    @Override
    public AllChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.view_item_all_channel, parent, false);
        return new AllChannelViewHolder(v, allChannelView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class AllChannelViewHolder extends BaseViewHolder<ChannelVO> {

        @BindView(R.id.iv_channel_banner)
        ImageView ivChannelbanner;
        @BindView(R.id.iv_channel_profile)
        ImageView ivChannelProfile;
        @BindView(R.id.tv_channel_name)
        TextView tvChannelName;

        private ChannelVO channelVO;
        private ChannelModel.AllChannelView allChannelView;

        AllChannelViewHolder(View v, ChannelModel.AllChannelView allChannelView) {
            super(v);
            ButterKnife.bind(this, v);
            this.allChannelView = allChannelView;
        }

        @Override
        public void setData(ChannelVO channelVO) {
            this.channelVO = channelVO;
            // Banner and profile both join the stored image prefix to their paths, each with its
            // own placeholder.
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + channelVO.getChannelBanner(),
                    R.drawable.gray_placeholder, ivChannelbanner);
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + channelVO.getChannelProfilePhoto(),
                    R.drawable.dummy_profile, ivChannelProfile);
            tvChannelName.setText(channelVO.getChannelName());
        }

        /**
         * Reports the channel stored by the last setData, so a recycled holder reports its current
         * row.
         */
        @Override
        public void onClick(View view) {
            allChannelView.onTapChannelDetail(channelVO.getChannelId(), channelVO.getChannelName());
        }
    }

}
