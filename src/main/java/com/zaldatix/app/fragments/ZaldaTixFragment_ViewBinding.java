/*
 * The constructor looks up ten required views in the inflated layout and assigns each one, checked
 * against its expected class, to the matching ZaldaTixFragment field. Unlike the TayPlus binding,
 * it attaches no click listeners. unbind nulls the same ten fields and drops the target, so the
 * fragment must not touch those views afterwards, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Binds ZaldaTixFragment's fields by view id.
 */
public class ZaldaTixFragment_ViewBinding implements Unbinder {
  private ZaldaTixFragment target;

  public ZaldaTixFragment_ViewBinding(ZaldaTixFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all ten views before the fragment can bind.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.rvTayUser = Utils.findRequiredViewAsType(source, R.id.rv_tay_user, "field 'rvTayUser'", RecyclerView.class);
    target.rvTayPost = Utils.findRequiredViewAsType(source, R.id.rv_tay_post, "field 'rvTayPost'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSuggestUser = Utils.findRequiredViewAsType(source, R.id.rv_suggested_user, "field 'rvSuggestUser'", RecyclerView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest_text, "field 'tvSuggest'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.pbTaylstVd = Utils.findRequiredViewAsType(source, R.id.pb_taylstVd, "field 'pbTaylstVd'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ZaldaTixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the null check above.
    this.target = null;

    target.mainLayout = null;
    target.rvTayUser = null;
    target.rvTayPost = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.rvSuggestUser = null;
    target.tvSuggest = null;
    target.nestedScrollView = null;
    target.pbLoadMore = null;
    target.pbTaylstVd = null;
  }
}
