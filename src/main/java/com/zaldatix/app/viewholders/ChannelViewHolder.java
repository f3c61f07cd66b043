/*
 * Shows one channel row: banner, profile photo, name and a subscriber count line, with image URLs
 * built from the image base URL plus the channel's paths. A row tap sends the channel's id and
 * name to the channel view, and the subscribe button sends the id together with the row view. Both
 * use the channel kept by the last setData call.
 */
package com.zaldatix.app.viewholders;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class ChannelViewHolder extends BaseViewHolder<ChannelVO> {

    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.iv_channel_photo)
    ImageView ivChannel;

    private ChannelVO channelVO;
    private ChannelModel.ADChannelView channelView;

    /**
     * The row view is kept here because setData looks up the profile image and count text by id on
     * each bind, and onTapSubscribe passes it on.
     */
    private View itemView;

    public ChannelViewHolder(View itemView, ChannelModel.ADChannelView channelView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.channelView = channelView;
    }

    @Override
    public void setData(ChannelVO channelVO) {
        ImageView ivProfile = itemView.findViewById(R.id.iv_channel_profile);
        TextView tvSubscribeCount = itemView.findViewById(R.id.tv_subscribe_count);
        this.channelVO = channelVO;

        // An empty banner or profile path loads nothing, which drops a recycled row's earlier load,
        // and the image view shows its placeholder so the row does not keep what it last showed.
        if (!TextUtils.isEmpty(channelVO.getChannelBanner()))
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + channelVO.getChannelBanner(), R.drawable.gray_placeholder, ivChannel);
        else
            GlideUtils.displayImage(null, R.drawable.gray_placeholder, ivChannel);

        // Same empty check for the profile photo, with the dummy profile drawable as the
        // placeholder.
        if (!TextUtils.isEmpty(channelVO.getChannelProfilePhoto()))
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + channelVO.getChannelProfilePhoto(), R.drawable.dummy_profile, ivProfile);
        else
            GlideUtils.displayImage(null, R.drawable.dummy_profile, ivProfile);

        tvChannelName.setText(channelVO.getChannelName());

        // The count picks the text: 0 hides it while keeping its space (INVISIBLE), 1 gives "1
        // subscriber", and any other value, e.g. 12, gives "12 subscribers". Each shown branch
        // sets VISIBLE again, because a recycled row may have been hidden by an earlier zero.
        if (channelVO.getSubscribeCount() == 0) {
            tvSubscribeCount.setVisibility(View.INVISIBLE);
        } else if (channelVO.getSubscribeCount() == 1) {
            tvSubscribeCount.setText(String.format("%s subscriber", String.valueOf(channelVO.getSubscribeCount())));
            tvSubscribeCount.setVisibility(View.VISIBLE);
        } else {
            tvSubscribeCount.setText(String.format("%s subscribers", String.valueOf(channelVO.getSubscribeCount())));
            tvSubscribeCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        channelView.onTapChannelDetail(channelVO.getChannelId(), channelVO.getChannelName());
    }

    @OnClick(R.id.btn_subscribe)
    void onTapSubscribe() {
        Log.e("subscribe on ", "====== " + channelVO.getChannelId());
        channelView.onTapSubscribe(channelVO.getChannelId(), itemView);
    }
}
