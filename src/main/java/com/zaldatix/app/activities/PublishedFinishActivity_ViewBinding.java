/*
 * Binds the finish screen's toolbar and title fields, and attaches click listeners to the profile
 * button and the back-to-home link. It keeps those two views so unbind can remove their listeners.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Binds PublishedFinishActivity's toolbar and routes its two buttons to their handlers.
 */
public class PublishedFinishActivity_ViewBinding implements Unbinder {
  private PublishedFinishActivity target;

  /**
   * Kept only so unbind can clear its listener; the activity has no field for this view.
   */
  private View goToProfileView;

  private View backToHomeView;

  @UiThread
  public PublishedFinishActivity_ViewBinding(PublishedFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedFinishActivity_ViewBinding(final PublishedFinishActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_profile, "method 'onTapGoToProfile'");
    goToProfileView = view;
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // double tap opens the profile screens only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapGoToProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_to_home, "method 'onTapBackToHome'");
    backToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBackToHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedFinishActivity target = this.target;
    // Because target is already null after the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;

    // Listeners are removed first, so a late tap cannot reach the released activity.
    goToProfileView.setOnClickListener(null);
    goToProfileView = null;
    backToHomeView.setOnClickListener(null);
    backToHomeView = null;
  }
}
