/*
 * Binds SavedVideoFragment's five view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the source view, requiring the view to exist and, where a class
 * is given, to be of that type. unbind nulls the fields and may run only once.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SavedVideoFragment_ViewBinding implements Unbinder {
  private SavedVideoFragment target;

  /**
   * Each lookup throws, naming the field, if its id is missing, so the layout must contain all
   * five views.
   */
  public SavedVideoFragment_ViewBinding(SavedVideoFragment target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SavedVideoFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rvVideo = null;
    target.progressBar = null;
    target.viewTransparent = null;
    target.pbLoadMore = null;
  }
}
