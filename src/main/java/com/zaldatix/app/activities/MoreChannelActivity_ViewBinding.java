/*
 * Connects MoreChannelActivity's view fields to the views in its layout, and later releases them,
 * as the ButterKnife binding for that activity. The constructor looks up each view by resource id
 * under a source view and assigns it, already cast, to the matching field. unbind clears the same
 * fields. One binding object is created per bind and can be unbound only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class MoreChannelActivity_ViewBinding implements Unbinder {
  private MoreChannelActivity target;

  public MoreChannelActivity_ViewBinding(MoreChannelActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MoreChannelActivity_ViewBinding(MoreChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, with a message naming the field, when the id is absent or the
    // view has another class, so a layout mismatch surfaces at bind time rather than as a later
    // null.
    target.rvMyChannel = Utils.findRequiredViewAsType(source, R.id.rv_my_channel, "field 'rvMyChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MoreChannelActivity target = this.target;
    // The first unbind nulls target, so a second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyChannel = null;
    target.progressBar = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.pbLoadMore = null;
  }
}
