/*
 * Fills a channel row holder's banner, profile image and name fields from its layout when
 * constructed, and nulls them on unbind; a second unbind throws because the target is already
 * cleared.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AllChannelAdapter$AllChannelViewHolder_ViewBinding implements Unbinder {
  private AllChannelAdapter.AllChannelViewHolder target;

  public AllChannelAdapter$AllChannelViewHolder_ViewBinding(AllChannelAdapter.AllChannelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.ivChannelbanner = Utils.findRequiredViewAsType(source, R.id.iv_channel_banner, "field 'ivChannelbanner'", ImageView.class);
    target.ivChannelProfile = Utils.findRequiredViewAsType(source, R.id.iv_channel_profile, "field 'ivChannelProfile'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
  }

  @Override
  public void unbind() {
    AllChannelAdapter.AllChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannelbanner = null;
    target.ivChannelProfile = null;
    target.tvChannelName = null;
  }
}
