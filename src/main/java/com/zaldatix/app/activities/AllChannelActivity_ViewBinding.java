package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Binds AllChannelActivity's views by id. It has no click handlers, so unbind only clears fields.
 */
public class AllChannelActivity_ViewBinding implements Unbinder {
  private AllChannelActivity target;

  @UiThread
  public AllChannelActivity_ViewBinding(AllChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllChannelActivity_ViewBinding(AllChannelActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvMyChannel = Utils.findRequiredViewAsType(source, R.id.rv_my_channel, "field 'rvMyChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.rvMyChannel = null;
    target.progressBar = null;
    target.tvMessage = null;
  }
}
