/*
 * Connects a subscription-channel row holder to the views of its inflated layout through
 * ButterKnife's Utils lookups, and later releases those links. The constructor fills six view
 * fields on the holder, each of which must exist in the layout with the expected type. It also
 * wires a debounced click listener on the bell image to the holder's onClickSubscribe. unbind
 * reverses all of this and may run only once per binding.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SubscriptionChannelAdapter$SubscriptionChannelViewHolder_ViewBinding implements Unbinder {
  private SubscriptionChannelAdapter.SubscriptionChannelViewHolder target;

  private View ivSubscribeBellView;

  public SubscriptionChannelAdapter$SubscriptionChannelViewHolder_ViewBinding(SubscriptionChannelAdapter.SubscriptionChannelViewHolder target,
      View source) {
    this.target = target;

    target.ivChannelProfile = Utils.findRequiredViewAsType(source, R.id.iv_channel_profile, "field 'ivChannelProfile'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.llSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    // One lookup serves both the bell field and its click handler, so the message names both if
    // the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_bell, "field 'ivSubscribeBell' and method 'onClickSubscribe'");
    target.ivSubscribeBell = Utils.castView(view, R.id.iv_bell, "field 'ivSubscribeBell'", ImageView.class);
    // Kept here so unbind can still detach the listener after the holder reference has been
    // dropped.
    ivSubscribeBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscribe();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionChannelAdapter.SubscriptionChannelViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannelProfile = null;
    target.tvChannelName = null;
    target.tvSubscribeCount = null;
    target.tvVideoCount = null;
    target.llSubscribe = null;
    target.ivSubscribeBell = null;

    // Detaching the listener stops later bell taps from reaching a holder whose fields are now
    // null.
    ivSubscribeBellView.setOnClickListener(null);
    ivSubscribeBellView = null;
  }
}
