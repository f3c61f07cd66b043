/*
 * Assigns ReactionViewActivity's five view fields by looking each id up under one root view, and
 * returns an Unbinder whose unbind nulls them again. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zaldatix.app.R;

/**
 * Binds ReactionViewActivity's views by id. It has no click handlers, so unbind only clears
 * fields.
 */
public class ReactionViewActivity_ViewBinding implements Unbinder {
  private ReactionViewActivity target;

  @UiThread
  public ReactionViewActivity_ViewBinding(ReactionViewActivity target) {
    // The decor view only holds these views once setContentView has run, so binding before that
    // fails the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReactionViewActivity_ViewBinding(ReactionViewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or its view has
    // another type, so the layout must contain all five.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReactionViewActivity target = this.target;
    // The target is cleared on the first call, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
  }
}
