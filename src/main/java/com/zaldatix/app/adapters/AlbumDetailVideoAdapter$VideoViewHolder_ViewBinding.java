/*
 * Looks up a video row's image, title and more views and stores them on the holder; unbind nulls
 * them and throws on a second call because the target is cleared first.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AlbumDetailVideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailVideoAdapter.VideoViewHolder target;

  public AlbumDetailVideoAdapter$VideoViewHolder_ViewBinding(AlbumDetailVideoAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailVideoAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
    target.tvVideoTitle = null;
    target.ivMore = null;
  }
}
