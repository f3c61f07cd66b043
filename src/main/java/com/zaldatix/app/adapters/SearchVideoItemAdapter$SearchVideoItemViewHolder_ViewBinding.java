/*
 * Ties a search-result holder to its image and title views when ButterKnife.bind runs, failing if
 * the layout lacks either id, and unbind nulls both fields once, refusing a second call.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SearchVideoItemAdapter$SearchVideoItemViewHolder_ViewBinding implements Unbinder {
  private SearchVideoItemAdapter.SearchVideoItemViewHolder target;

  public SearchVideoItemAdapter$SearchVideoItemViewHolder_ViewBinding(
      SearchVideoItemAdapter.SearchVideoItemViewHolder target, View source) {
    this.target = target;

    // The holder's fields are written directly from this class, so they must not be private.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideo'", ImageView.class);
    target.tvVidTitle = Utils.findRequiredViewAsType(source, R.id.tv_vid_title, "field 'tvVidTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchVideoItemAdapter.SearchVideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvVidTitle = null;
  }
}
