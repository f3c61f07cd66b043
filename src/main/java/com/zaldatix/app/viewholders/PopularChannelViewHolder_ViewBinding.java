/*
 * Wires PopularChannelViewHolder to its layout: the constructor finds the required cover image,
 * stores it in the holder's field, and attaches a debouncing click listener that calls
 * onClickCover. unbind undoes both steps, clearing the field and removing the listener, and may
 * run only once.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class PopularChannelViewHolder_ViewBinding implements Unbinder {
  private PopularChannelViewHolder target;

  /**
   * Kept so unbind can still reach the cover view and remove its click listener after the holder's
   * field has been cleared.
   */
  private View channelCoverView;

  public PopularChannelViewHolder_ViewBinding(final PopularChannelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_channel_cover, "field 'ivChannelCover' and method 'onClickCover'");
    target.ivChannelCover = Utils.castView(view, R.id.iv_channel_cover, "field 'ivChannelCover'", ImageView.class);
    channelCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover();
      }
    });
  }

  @Override
  public void unbind() {
    PopularChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannelCover = null;

    channelCoverView.setOnClickListener(null);
    channelCoverView = null;
  }
}
