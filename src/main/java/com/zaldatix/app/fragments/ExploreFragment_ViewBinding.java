/*
 * Links ExploreFragment's view fields to the ids in its layout and sends retry-button clicks to
 * onTapRetry. The constructor finds each id in source, and findRequiredView throws if an id is
 * missing. unbind nulls those fields and the click listener.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  /**
   * The retry button is kept so that unbind can remove its click listener.
   */
  private View view7f0a00af;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    View view;
    target.rvExplore = Utils.findRequiredViewAsType(source, R.id.rv_explore, "field 'rvExplore'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.flOffline = Utils.findRequiredViewAsType(source, R.id.fl_offline, "field 'flOffline'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
    view7f0a00af = view;
    // The debouncing listener ignores a second click that arrives right after the first, so retry
    // does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExplore = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.pbLoadMore = null;
    target.flOffline = null;

    // Detaching the listener stops the button from holding a reference to the fragment.
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
