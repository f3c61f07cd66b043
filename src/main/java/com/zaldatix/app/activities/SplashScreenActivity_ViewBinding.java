/*
 * Connects SplashScreenActivity's fields to the views in its splash layout and sends retry-button
 * taps to onTapRetry. The one-argument constructor searches from the window's decor view. The
 * retry button is bound only for its click, with no field in the activity, so its view is kept
 * here until unbind detaches the listener. unbind nulls every bound field and can be called only
 * once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastillo.FillableLoader;
import com.zaldatix.app.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  /**
   * Holds the retry button, which has no activity field, so unbind can remove its listener.
   */
  private View view7f0a00af;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // The decor view contains everything inflated by setContentView, so every id below is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not the requested class.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.fillableLoader = Utils.findRequiredViewAsType(source, R.id.fillableLoader, "field 'fillableLoader'", FillableLoader.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llCloudOff = Utils.findRequiredViewAsType(source, R.id.ll_cloud_off, "field 'llCloudOff'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'progressBar'", ProgressBar.class);
    // The message names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
    view7f0a00af = view;
    // The debouncing listener drops rapid repeated taps, so onTapRetry does not start two CDN
    // loads from a double tap.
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
    SplashScreenActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.fillableLoader = null;
    target.tvDescription = null;
    target.llCloudOff = null;
    target.progressBar = null;

    // Detaching the listener stops later taps from calling into the unbound activity.
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
