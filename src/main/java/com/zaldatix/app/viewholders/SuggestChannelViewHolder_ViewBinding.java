/*
 * Finds the three required views of a suggested-channel row (the card, the banner image and the
 * name text) and assigns them to SuggestChannelViewHolder's bound fields, failing if an id is
 * missing or the view has the wrong type. unbind clears all three fields and refuses a second call
 * with IllegalStateException.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SuggestChannelViewHolder_ViewBinding implements Unbinder {
  private SuggestChannelViewHolder target;

  public SuggestChannelViewHolder_ViewBinding(SuggestChannelViewHolder target, View source) {
    this.target = target;

    target.cvSuggession = Utils.findRequiredViewAsType(source, R.id.cv_suggession, "field 'cvSuggession'", CardView.class);
    target.ivChannelBanner = Utils.findRequiredViewAsType(source, R.id.iv_channel_banner, "field 'ivChannelBanner'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSuggession = null;
    target.ivChannelBanner = null;
    target.tvChannelName = null;
  }
}
