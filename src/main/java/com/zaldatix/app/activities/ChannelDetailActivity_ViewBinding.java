/*
 * Binds ChannelDetailActivity's views to the activity's fields and wires eight click handlers,
 * then undoes all of it in unbind. The two-argument constructor looks up each id under a source
 * view, checks its type, stores it in the activity field and, for clickable views, attaches a
 * listener that calls an activity method. The one-argument form uses the window's decor view as
 * that source. Views with handlers are also kept here so unbind can detach their listeners.
 * Binding is one-shot: unbind nulls target, and a second call throws IllegalStateException.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zaldatix.app.R;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks this binding as cleared.
   */
  private ChannelDetailActivity target;

  /**
   * Only views that got a click listener are kept, so unbind can remove that listener; fields
   * bound without a handler have no entry here.
   */
  private View btnEditView;
  private View tvTitleView;
  private View ivMoreView;
  private View ivChannelBannerView;
  private View ivChannelProfileView;
  private View btnSubscribeView;
  private View btnDeleteView;
  private View ivUploadView;

  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
    // Looks up views from the whole window, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, quoting this description, so every id bound
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onTapEdit'");
    // castView fails with the given description if the view is not an ImageView, rather than
    // leaving a wrong-typed field.
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so a
    // double tap runs onTapEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapEdit();
      }
    });
    // Views without a handler are looked up and cast in one call and not kept in this class.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvTitle' and method 'onClickTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.vpChannel = Utils.findRequiredViewAsType(source, R.id.vp_channel, "field 'vpChannel'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // Banner and profile image both route to onTapPhotoDetail and pass the clicked view v, unlike
    // the other handlers, which take no argument.
    view = Utils.findRequiredView(source, R.id.iv_channel_cover, "field 'ivChannelBanner' and method 'onTapPhotoDetail'");
    target.ivChannelBanner = Utils.castView(view, R.id.iv_channel_cover, "field 'ivChannelBanner'", ImageView.class);
    ivChannelBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPhotoDetail(v);
      }
    });
    // Same handler as the banner; only the view passed as v differs.
    view = Utils.findRequiredView(source, R.id.iv_channel_profile, "field 'ivChannelProfile' and method 'onTapPhotoDetail'");
    target.ivChannelProfile = Utils.castView(view, R.id.iv_channel_profile, "field 'ivChannelProfile'", ImageView.class);
    ivChannelProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPhotoDetail(v);
      }
    });
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'", TextView.class);
    // The same id lookup fills both the btnSubscribe field and the view that carries the subscribe
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onTapSubscribe'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    btnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSubscribe();
      }
    });
    target.tvChannelStatus = Utils.findRequiredViewAsType(source, R.id.tv_channel_status, "field 'tvChannelStatus'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onTapDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapDelete();
      }
    });
    // The swipe refresh layout and app bar are bound as fields only; any listeners on them are set
    // elsewhere.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClidkUpload'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClidkUpload();
      }
    });
    target.ivChannelMark = Utils.findRequiredViewAsType(source, R.id.iv_channel_mark, "field 'ivChannelMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind hits the null
    // check and throws.
    ChannelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no view references after unbind.
    target.btnEdit = null;
    target.mainLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.vpChannel = null;
    target.tabLayout = null;
    target.ivChannelBanner = null;
    target.ivChannelProfile = null;
    target.tvChannelName = null;
    target.tvSubscribeCount = null;
    target.btnSubscribe = null;
    target.tvChannelStatus = null;
    target.clRoot = null;
    target.tvVideoCount = null;
    target.btnDelete = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.ivUpload = null;
    target.ivChannelMark = null;

    // Each anonymous listener refers to the activity, so it is detached before the view reference
    // is dropped.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivChannelBannerView.setOnClickListener(null);
    ivChannelBannerView = null;
    ivChannelProfileView.setOnClickListener(null);
    ivChannelProfileView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
  }
}
