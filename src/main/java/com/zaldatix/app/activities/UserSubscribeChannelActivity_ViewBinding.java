/*
 * Binds the views of the subscribed-channel screen's layout into its activity's fields, and clears
 * them again. The constructor looks up each view by id under a source view and stores it on the
 * target. unbind may run only once, and afterwards the activity holds no view references.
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

public class UserSubscribeChannelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private UserSubscribeChannelActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public UserSubscribeChannelActivity_ViewBinding(UserSubscribeChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSubscribeChannelActivity_ViewBinding(UserSubscribeChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting its field description, when the id is missing or the view has a
    // different type. A layout that drops any of these ids therefore breaks construction.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSubscriptionChannel = Utils.findRequiredViewAsType(source, R.id.rv_subscription_channel, "field 'rvSubscriptionChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UserSubscribeChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read null, so code that touches them later must expect that.
    target.mainLayout = null;
    target.swipeRefreshLayout = null;
    target.rvSubscriptionChannel = null;
    target.progressBar = null;
    target.pbLoadMore = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.nestedScrollView = null;
  }
}
