/*
 * Binds the thumbnail and name views of a download row holder by resource id, throwing if either
 * is missing or of another type, and nulls both on unbind, which may run only once.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class DownloadVideoFullScreenAdapter$DownloadVideoViewHolder_ViewBinding implements Unbinder {
  private DownloadVideoFullScreenAdapter.DownloadVideoViewHolder target;

  public DownloadVideoFullScreenAdapter$DownloadVideoViewHolder_ViewBinding(
      DownloadVideoFullScreenAdapter.DownloadVideoViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadVideoFullScreenAdapter.DownloadVideoViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvName = null;
  }
}
