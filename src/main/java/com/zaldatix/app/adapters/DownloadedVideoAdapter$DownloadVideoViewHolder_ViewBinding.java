/*
 * Connects the six views of a downloaded-video row to the holder's fields by resource id, and
 * releases them again on unbind. The constructor fills the fields and unbind clears them, so
 * unbind may run only once for each binding.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class DownloadedVideoAdapter$DownloadVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; it is set to null on unbind, which marks the
   * binding as cleared.
   */
  private DownloadedVideoAdapter.DownloadVideoViewHolder target;

  public DownloadedVideoAdapter$DownloadVideoViewHolder_ViewBinding(
      DownloadedVideoAdapter.DownloadVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout
    // or the view has a different type.
    target.rlDownloadLayout = Utils.findRequiredViewAsType(source, R.id.rl_download_layout, "field 'rlDownloadLayout'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivPLaying = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'ivPLaying'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadedVideoAdapter.DownloadVideoViewHolder target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDownloadLayout = null;
    target.ivThumbnail = null;
    target.tvDuration = null;
    target.tvName = null;
    target.tvMenu = null;
    target.ivPLaying = null;
  }
}
