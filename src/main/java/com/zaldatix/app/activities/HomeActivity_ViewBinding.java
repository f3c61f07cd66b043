/*
 * Connects the bottom navigation, toolbar, navigation view, drawer, two icons and version label of
 * a HomeActivity to views by id. It also wires clicks on the menu icon and the app icon to
 * onLeftMenu and onTayIcon. Each clickable view is found once, cast into its activity field and
 * kept in a private field, so unbind can detach its listener after nulling the activity's fields.
 * A second unbind throws because the target is already null.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zaldatix.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View ivProfileMenuView;

  private View ivTayIconView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // This variable is reused for both clickable views: each is looked up once, then cast and
    // given its listener.
    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navLeftView = Utils.findRequiredViewAsType(source, R.id.nav_left_view, "field 'navLeftView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The description names both the field and the method, so an error for a missing id mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.civ_menu, "field 'ivProfileMenu' and method 'onLeftMenu'");
    // castView fails if the view found is not an ImageView.
    target.ivProfileMenu = Utils.castView(view, R.id.civ_menu, "field 'ivProfileMenu'", ImageView.class);
    ivProfileMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tayIcon, "field 'ivTayIcon' and method 'onTayIcon'");
    target.ivTayIcon = Utils.castView(view, R.id.iv_tayIcon, "field 'ivTayIcon'", ImageView.class);
    ivTayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTayIcon();
      }
    });
    // The version label is display-only, so it gets no listener and no private copy.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.toolbar = null;
    target.navLeftView = null;
    target.mDrawerLayout = null;
    target.ivProfileMenu = null;
    target.ivTayIcon = null;
    target.tvVersionName = null;

    // The listeners are removed after the activity fields are nulled, which works because the
    // private view fields still point at the views.
    ivProfileMenuView.setOnClickListener(null);
    ivProfileMenuView = null;
    ivTayIconView.setOnClickListener(null);
    ivTayIconView = null;
  }
}
