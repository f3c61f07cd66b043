/*
 * Links a thumbnail row holder to its image view and progress bar; both ids must exist in the
 * layout with matching types. unbind nulls both fields and the holder reference.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ThumbnailAdapter$ThumbnailViewHolder_ViewBinding implements Unbinder {
  private ThumbnailAdapter.ThumbnailViewHolder target;

  public ThumbnailAdapter$ThumbnailViewHolder_ViewBinding(ThumbnailAdapter.ThumbnailViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_of_video, "field 'ivThumbnail'", ImageView.class);
    target.pbThumbnail = Utils.findRequiredViewAsType(source, R.id.pb_thumbnail, "field 'pbThumbnail'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ThumbnailAdapter.ThumbnailViewHolder target = this.target;
    // Guards against a second unbind, which would have no holder left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.pbThumbnail = null;
  }
}
