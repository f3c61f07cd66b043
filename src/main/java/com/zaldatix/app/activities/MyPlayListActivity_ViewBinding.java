/*
 * Binds MyPlayListActivity's @BindView fields to views in its layout and releases them again, in
 * the form ButterKnife generates for an activity. ButterKnife.bind in the activity's onCreate
 * creates this binding. The constructor finds each view by id under the source view and stores it,
 * cast to the field's type, in the matching field. unbind nulls exactly those eight fields, so the
 * activity no longer holds the views.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class MyPlayListActivity_ViewBinding implements Unbinder {
  private MyPlayListActivity target;

  public MyPlayListActivity_ViewBinding(MyPlayListActivity target) {
    // The activity form searches from the window's decor view, the root that holds everything
    // setContentView added.
    this(target, target.getWindow().getDecorView());
  }

  public MyPlayListActivity_ViewBinding(MyPlayListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with a message naming the
    // field, so a layout that lacks one of these views fails at bind time.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_play_list, "field 'rvPlaylist'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MyPlayListActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than repeat
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.swipeRefreshLayout = null;
    target.rvPlaylist = null;
    target.progressBar = null;
    target.pbLoadMore = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.nestedScrollView = null;
  }
}
