/*
 * Lists channels with their subscriber and video counts, a subscription bell and a profile image.
 * The adapter holds the channel list and two callbacks: a subscription delegate given at
 * construction, and an all-channel view set later and handed to each new holder. Each holder shows
 * one ChannelVO. Bell taps go to the delegate, and row clicks go to the channel view as a request
 * for channel detail. setAllChannelView must run before holders are created, since each holder
 * keeps the value it got at creation.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class SubscriptionChannelAdapter extends BaseRecyclerAdapter<SubscriptionChannelAdapter.SubscriptionChannelViewHolder, ChannelVO> {
    private SubscriptionChannelDelegate subscriptionChannelDelegate;
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the earlier value after
     * a later setAllChannelView.
     */
    private ChannelModel.AllChannelView channelView;

    public SubscriptionChannelAdapter(Context context, SubscriptionChannelDelegate delegate) {
        super(context);
        this.subscriptionChannelDelegate = delegate;
    }

    /**
     * The caller's list becomes the adapter's list and every row is redrawn.
     */
    public void setData(List<ChannelVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setAllChannelView(ChannelModel.AllChannelView channelView) {
        this.channelView = channelView;
    }

    @Override
    public SubscriptionChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_subscription_channel, parent, false);
        return new SubscriptionChannelViewHolder(view, channelView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SubscriptionChannelViewHolder extends BaseViewHolder<ChannelVO> {
        @BindView(R.id.iv_channel_profile)
        ImageView ivChannelProfile;
        @BindView(R.id.tv_channel_name)
        TextView tvChannelName;
        @BindView(R.id.tv_subscribe_count)
        TextView tvSubscribeCount;
        @BindView(R.id.tv_video_count)
        TextView tvVideoCount;
        @BindView(R.id.ll_subscribe)
        LinearLayout llSubscribe;
        @BindView(R.id.iv_bell)
        ImageView ivSubscribeBell;

        private ChannelVO channelVO;
        /**
         * Own copy of the adapter's channel view, fixed when this holder was created.
         */
        private ChannelModel.AllChannelView channelView;

        SubscriptionChannelViewHolder(View view, ChannelModel.AllChannelView channelView) {
            super(view);
            // Fills the @BindView fields from the row view; setData relies on them being set.
            ButterKnife.bind(this, view);
            this.channelView = channelView;
        }

        @Override
        public void setData(ChannelVO channelVO) {
            // Stored so the bell and row click handlers act on the channel this row currently
            // shows.
            this.channelVO = channelVO;
            tvChannelName.setText(channelVO.getChannelName());
            // Zero subscribers hides the label but keeps its space (INVISIBLE, not GONE). A count
            // of 1 gives "1 Subscriber", and 25 gives "25 Subscribers".
            if (channelVO.getSubscribeCount() == 0) {
                tvSubscribeCount.setVisibility(View.INVISIBLE);
            } else if (channelVO.getSubscribeCount() == 1) {
                String count = channelVO.getSubscribeCount() + " Subscriber";
                tvSubscribeCount.setVisibility(View.VISIBLE);
                tvSubscribeCount.setText(count);
            } else {
                String count = channelVO.getSubscribeCount() + " Subscribers";
                tvSubscribeCount.setVisibility(View.VISIBLE);
                tvSubscribeCount.setText(count);
            }
            // Same rule for videos: 0 hides the label, 1 gives "1 Video", 3 gives "3 Videos".
            if (channelVO.getChannelVideoCount() == 0) {
                tvVideoCount.setVisibility(View.INVISIBLE);
            } else if (channelVO.getChannelVideoCount() == 1) {
                String count = channelVO.getChannelVideoCount() + " Video";
                tvVideoCount.setVisibility(View.VISIBLE);
                tvVideoCount.setText(count);
            } else {
                String count = channelVO.getChannelVideoCount() + " Videos";
                tvVideoCount.setVisibility(View.VISIBLE);
                tvVideoCount.setText(count);
            }

            // The icon is chosen on every bind from the subscription status, so a recycled row
            // never keeps the previous channel's bell.
            if (this.channelVO.getChannelSubscriptionStatus())
                ivSubscribeBell.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_subscribe));
            else
                ivSubscribeBell.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_unsubscribed));

            // The image base prefix stored in PreferenceUtils is joined to the channel's photo
            // path, with dummy_profile as the placeholder image.
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + channelVO.getChannelProfilePhoto(), R.drawable.dummy_profile, ivChannelProfile);
        }

        @OnClick(R.id.iv_bell)
        void onClickSubscribe() {
            // The whole row view, itemView, is passed as the interface's view argument.
            subscriptionChannelDelegate.onTapSubscribe(channelVO, itemView);
        }

        @Override
        public void onClick(View v) {
            // Asks the channel view to open detail for this row's channel by id and name.
            channelView.onTapChannelDetail(channelVO.getChannelId(), channelVO.getChannelName());
        }
    }

    /**
     * Callback for bell taps; it receives the bound channel and the row view.
     */
    public interface SubscriptionChannelDelegate {
        void onTapSubscribe(ChannelVO channelVO, View bellView);
    }
}
