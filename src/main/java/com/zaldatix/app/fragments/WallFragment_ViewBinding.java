/*
 * Connects WallFragment's eight view fields and its retry click handler to the inflated layout,
 * and removes those connections again. The constructor resolves each required view by id as its
 * field's type and wires btn_retry, which is not kept as a field, to onTapRetry through a
 * debouncing listener. unbind clears all eight fields and the listener, then refuses a second
 * call.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.components.PageIndicatorView;

public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  private View btnRetryView;

  @UiThread
  public WallFragment_ViewBinding(final WallFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds a different view type, so the layout
    // and the field types must agree.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_slide_image, "field 'viewPager'", ViewPager.class);
    target.piHomeImageSlider = Utils.findRequiredViewAsType(source, R.id.pi_home_image_slider, "field 'piHomeImageSlider'", PageIndicatorView.class);
    target.rvRecommandMovie = Utils.findRequiredViewAsType(source, R.id.rv_recommand_movie, "field 'rvRecommandMovie'", RecyclerView.class);
    target.rvMostView = Utils.findRequiredViewAsType(source, R.id.rv_mostView, "field 'rvMostView'", RecyclerView.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.flOffline = Utils.findRequiredViewAsType(source, R.id.fl_offline, "field 'flOffline'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
    // Kept only so that unbind can remove its click listener.
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRetry();
      }
    });
  }

  @Override
  public void unbind() {
    WallFragment target = this.target;
    // target is cleared on the first unbind, so any later call fails here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.piHomeImageSlider = null;
    target.rvRecommandMovie = null;
    target.rvMostView = null;
    target.rvChannel = null;
    target.sliderLayout = null;
    target.clMain = null;
    target.flOffline = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
