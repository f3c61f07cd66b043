/*
 * Assigns the image and title views of a VideoPlayBackViewHolder from the item layout by id, and
 * unbind sets them back to null. No click listeners are attached here, so unbind has only fields
 * to clear.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class VideoPlayBackViewHolder_ViewBinding implements Unbinder {
  private VideoPlayBackViewHolder target;

  public VideoPlayBackViewHolder_ViewBinding(VideoPlayBackViewHolder target, View source) {
    this.target = target;

    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    target.tvVidTitle = Utils.findRequiredViewAsType(source, R.id.tv_vid_title, "field 'tvVidTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayBackViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
    target.tvVidTitle = null;
  }
}
