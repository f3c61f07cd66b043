/*
 * Links ChannelFragment's annotated fields to views found under the given root and sends clicks on
 * the two "more" buttons and the retry button to the fragment's handler methods. The constructor
 * does all the binding. unbind reverses it by clearing the fields and the click listeners.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChannelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is refused.
   */
  private ChannelFragment target;

  /**
   * Button references are kept so unbind can detach the click listeners set on them.
   */
  private View view7f0a00aa;

  private View view7f0a00bb;

  private View view7f0a00af;

  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted description names the field in the error raised when the
    // view is missing or of another type.
    target.rvChannelPost = Utils.findRequiredViewAsType(source, R.id.rv_popular_channel, "field 'rvChannelPost'", RecyclerView.class);
    target.rvAllChannel = Utils.findRequiredViewAsType(source, R.id.rv_all_channel, "field 'rvAllChannel'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvPopularChannel = Utils.findRequiredViewAsType(source, R.id.tv_popularChannel, "field 'tvPopularChannel'", TextView.class);
    target.tvAllChannel = Utils.findRequiredViewAsType(source, R.id.tv_allChannel, "field 'tvAllChannel'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.flOffline = Utils.findRequiredViewAsType(source, R.id.fl_offline, "field 'flOffline'", FrameLayout.class);
    // Found once as a plain View so the same view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_popular_more, "field 'btnPopularMore' and method 'morPopular'");
    target.btnPopularMore = Utils.castView(view, R.id.btn_popular_more, "field 'btnPopularMore'", Button.class);
    view7f0a00aa = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a quick double tap does
    // not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morPopular();
      }
    });
    target.rvSuggestChannel = Utils.findRequiredViewAsType(source, R.id.rv_suggest_channel, "field 'rvSuggestChannel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_suggest_more, "field 'btnSuggestMore' and method 'morSuggest'");
    target.btnSuggestMore = Utils.castView(view, R.id.btn_suggest_more, "field 'btnSuggestMore'", Button.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morSuggest();
      }
    });
    target.tvSuggestChannel = Utils.findRequiredViewAsType(source, R.id.tv_suggest_channel, "field 'tvSuggestChannel'", TextView.class);
    // The retry button has a handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.rvChannelPost = null;
    target.rvAllChannel = null;
    target.progressBar = null;
    target.tvPopularChannel = null;
    target.tvAllChannel = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.pbLoadMore = null;
    target.flOffline = null;
    target.btnPopularMore = null;
    target.rvSuggestChannel = null;
    target.btnSuggestMore = null;
    target.tvSuggestChannel = null;

    // Removing the listeners drops the buttons' references to the fragment, which the anonymous
    // listeners held.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
