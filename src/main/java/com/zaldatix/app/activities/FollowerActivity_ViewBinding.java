/*
 * Connects the seven view fields of a FollowerActivity to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. unbind nulls every
 * field and can run only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target) {
    // Passes the window's decor view as the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and puts
    // the quoted field name in its message.
    target.edSearchFollow = Utils.findRequiredViewAsType(source, R.id.ed_SearchFollower, "field 'edSearchFollow'", EditText.class);
    target.rvTayUser = Utils.findRequiredViewAsType(source, R.id.rv_tay_user, "field 'rvTayUser'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the exception above.
    this.target = null;

    target.edSearchFollow = null;
    target.rvTayUser = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.progressBar = null;
    target.tvMessage = null;
    target.pbLoadMore = null;
  }
}
