/*
 * Connects SearchActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id and assigns it to the matching activity field. It also wires the four
 * scope buttons to onTapVideo, onTapAll, onTapPrfile and onTapChannel through debouncing click
 * listeners. unbind reverses this by clearing every field and detaching the button listeners, and
 * it can succeed only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Holds the target and the four clickable views so unbind can still reach them after construction.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSeVideo;

  private View viewSeAll;

  private View viewSeProfile;

  private View viewSeChannel;

  /**
   * Uses the window's decor view as root, so every id is searched in the whole activity layout.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils.findRequiredView throws IllegalStateException naming the field
   * when the id is not under source, and castView throws when the view has a different type.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Reused for each button: looked up once, cast into the field, stored for unbind, then given
    // its click listener.
    View view;
    target.rvSeVideo = Utils.findRequiredViewAsType(source, R.id.rv_se_video, "field 'rvSeVideo'", RecyclerView.class);
    target.rvSeProfile = Utils.findRequiredViewAsType(source, R.id.rv_se_profile, "field 'rvSeProfile'", RecyclerView.class);
    target.rvSeChannel = Utils.findRequiredViewAsType(source, R.id.rv_se_channel, "field 'rvSeChannel'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_se_video, "field 'btnSeVideo' and method 'onTapVideo'");
    target.btnSeVideo = Utils.castView(view, R.id.btn_se_video, "field 'btnSeVideo'", Button.class);
    viewSeVideo = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a rapid
    // double tap runs onTapVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_se_all, "field 'btnSeAll' and method 'onTapAll'");
    target.btnSeAll = Utils.castView(view, R.id.btn_se_all, "field 'btnSeAll'", Button.class);
    viewSeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_se_profile, "field 'btnSeProfile' and method 'onTapPrfile'");
    target.btnSeProfile = Utils.castView(view, R.id.btn_se_profile, "field 'btnSeProfile'", Button.class);
    viewSeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPrfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_se_channel, "field 'btnSeChannel' and method 'onTapChannel'");
    target.btnSeChannel = Utils.castView(view, R.id.btn_se_channel, "field 'btnSeChannel'", Button.class);
    viewSeChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapChannel();
      }
    });
    target.llSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'llSearchAll'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.load_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies target and clears the field first, so a second call finds null and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeVideo = null;
    target.rvSeProfile = null;
    target.rvSeChannel = null;
    target.toolbar = null;
    target.btnSeVideo = null;
    target.btnSeAll = null;
    target.btnSeProfile = null;
    target.btnSeChannel = null;
    target.llSearchAll = null;
    target.edSearch = null;
    target.progressBar = null;
    target.tvVideo = null;
    target.tvProfile = null;
    target.tvChannel = null;
    target.nestedScroll = null;

    // The listeners are removed through the stored views, since the activity's button fields were
    // just set to null.
    viewSeVideo.setOnClickListener(null);
    viewSeVideo = null;
    viewSeAll.setOnClickListener(null);
    viewSeAll = null;
    viewSeProfile.setOnClickListener(null);
    viewSeProfile = null;
    viewSeChannel.setOnClickListener(null);
    viewSeChannel = null;
  }
}
