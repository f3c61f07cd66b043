/*
 * Finds the five required views of a related-video row (thumbnail, title, more icon, uploader and
 * recommendation text) and assigns them to the holder's bound fields; a missing id or a wrong view
 * type makes the constructor throw. No click listeners are attached here, because the holder
 * registers its own. unbind nulls all five fields and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TayReleatedVideoViewHolder_ViewBinding implements Unbinder {
  private TayReleatedVideoViewHolder target;

  public TayReleatedVideoViewHolder_ViewBinding(TayReleatedVideoViewHolder target, View source) {
    this.target = target;

    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_vid_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvVidUploader = Utils.findRequiredViewAsType(source, R.id.tv_vid_uploader, "field 'tvVidUploader'", TextView.class);
    target.tvVidRecommend = Utils.findRequiredViewAsType(source, R.id.tv_vid_recommend, "field 'tvVidRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    TayReleatedVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvVidUploader = null;
    target.tvVidRecommend = null;
  }
}
