/*
 * Links the fragment's annotated view fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor fills all five fields, and unbind nulls them.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChannelDetailHomeFragment_ViewBinding implements Unbinder {
  private ChannelDetailHomeFragment target;

  @UiThread
  public ChannelDetailHomeFragment_ViewBinding(ChannelDetailHomeFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.rvChannelPost = Utils.findRequiredViewAsType(source, R.id.rv_channel_upload_post, "field 'rvChannelPost'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailHomeFragment target = this.target;
    // unbind works once per instance; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a later call hits the check above.
    this.target = null;

    target.mainLayout = null;
    target.rvChannelPost = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.pbLoadMore = null;
  }
}
