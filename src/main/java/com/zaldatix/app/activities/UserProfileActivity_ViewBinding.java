/*
 * Connects UserProfileActivity to its layout. The constructor looks up every view under one root,
 * stores the views in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods. Eleven views carry a listener, and each of them is also kept in a
 * field here so unbind can detach it. unbind runs once: it nulls the activity's view fields first,
 * then removes and drops each listener.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nikartm.support.StripedProcessButton;
import com.zaldatix.app.R;

/**
 * Binds UserProfileActivity's fields and click handlers. Views that are both a field and a click
 * target are looked up once and cast; the two photos share onTapPhotoDetail, which receives the
 * tapped view.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private UserProfileActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them.
   */
  private View uploadView;

  private View followView;

  private View playlistMoreView;

  private View editView;

  private View moreView;

  private View coverImageView;

  private View profileView;

  private View followerView;

  private View followingView;

  /**
   * The two channel "more" buttons have no field in the activity, so these two fields are the only
   * references used to detach them.
   */
  private View subscriptionMoreView;

  private View myChannelMoreView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws when its id is missing, so the layout must contain every
   * id used here. target is final because the click listeners capture it.
   */
  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // Views used only as fields are found and typed in one step.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once and then cast, so the field and the listener share one instance. The
    // description names both the field and the method so an error message shows what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'navigateToUpload'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    uploadView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a message
    // it posts to the main thread has run. That gate is shared by all such listeners, so one tap
    // briefly blocks taps on any other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so it cannot tell which view was tapped.
        target.navigateToUpload();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onTapFollow'");
    // The cast throws if btn_follow is not a Button in the layout.
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_playlist_more, "field 'btnPlaylistMore' and method 'onTapPlaylistMore'");
    target.btnPlaylistMore = Utils.castView(view, R.id.btn_playlist_more, "field 'btnPlaylistMore'", Button.class);
    playlistMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPlaylistMore();
      }
    });
    target.cvVideoPost = Utils.findRequiredViewAsType(source, R.id.cv_videoPost, "field 'cvVideoPost'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onTapEditProfile'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEditProfile();
      }
    });
    // These card and list fields have no listener, so unbind only nulls them.
    target.cvUserInfo = Utils.findRequiredViewAsType(source, R.id.cv_user_info, "field 'cvUserInfo'", CardView.class);
    target.cvMyChannel = Utils.findRequiredViewAsType(source, R.id.cv_myChannel, "field 'cvMyChannel'", CardView.class);
    target.rvMyChannel = Utils.findRequiredViewAsType(source, R.id.rv_my_channel, "field 'rvMyChannel'", RecyclerView.class);
    target.cvSubscriptionChannel = Utils.findRequiredViewAsType(source, R.id.cv_subscriptionChannel, "field 'cvSubscriptionChannel'", CardView.class);
    target.rvSubscriptionChannel = Utils.findRequiredViewAsType(source, R.id.rv_subscription_channel, "field 'rvSubscriptionChannel'", RecyclerView.class);
    target.cvPlayList = Utils.findRequiredViewAsType(source, R.id.cv_playlist, "field 'cvPlayList'", CardView.class);
    target.rvMyVideo = Utils.findRequiredViewAsType(source, R.id.rv_video_post, "field 'rvMyVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // onTapPhotoDetail is @Optional, so only the required field is named in the lookup's
    // description. The field makes the view required, so the listener is set without a null check.
    view = Utils.findRequiredView(source, R.id.iv_cover_image, "field 'ivCoverImage'");
    target.ivCoverImage = Utils.castView(view, R.id.iv_cover_image, "field 'ivCoverImage'", ImageView.class);
    coverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on. Here it is the cover image, and that lets the shared
        // handler tell it apart from the profile photo.
        target.onTapPhotoDetail(p0);
      }
    });
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playList, "field 'rvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the cover image; p0 here is the profile ImageView.
        target.onTapPhotoDetail(p0);
      }
    });
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    // A TextView serves as a click target here, and its field and listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_follower, "field 'tvFollower' and method 'navigateToFollower'");
    target.tvFollower = Utils.castView(view, R.id.tv_follower, "field 'tvFollower'", TextView.class);
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToFollower();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_following, "field 'tvFollowing' and method 'navigateToFollowing'");
    target.tvFollowing = Utils.castView(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToFollowing();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.stripedProcessButton = Utils.findRequiredViewAsType(source, R.id.spb_process, "field 'stripedProcessButton'", StripedProcessButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // transparentView is typed as a plain View, so the lookup needs no cast.
    target.transparentView = Utils.findRequiredView(source, R.id.view_transparent, "field 'transparentView'");
    target.tvMyChannel = Utils.findRequiredViewAsType(source, R.id.tv_my_channel, "field 'tvMyChannel'", TextView.class);
    target.ivOwnerMark = Utils.findRequiredViewAsType(source, R.id.iv_owner_mark, "field 'ivOwnerMark'", ImageView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
    // The two "more" buttons get no field; they are bound only for their click methods.
    view = Utils.findRequiredView(source, R.id.btn_subscription_more, "method 'onTapSubscriptionMore'");
    // This field is the only reference kept to the button, and it is used by unbind.
    subscriptionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSubscriptionMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myChannel_more, "method 'onTapMyChannelMore'");
    myChannelMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapMyChannelMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any activity code that later reads a view field gets null.
    target.mainLayout = null;
    target.toolbar = null;
    target.btnUpload = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvUserName = null;
    target.btnFollow = null;
    target.btnPlaylistMore = null;
    target.cvVideoPost = null;
    target.btnEdit = null;
    target.cvUserInfo = null;
    target.cvMyChannel = null;
    target.rvMyChannel = null;
    target.cvSubscriptionChannel = null;
    target.rvSubscriptionChannel = null;
    target.cvPlayList = null;
    target.rvMyVideo = null;
    target.ivMore = null;
    target.ivCoverImage = null;
    target.rvPlaylist = null;
    target.ivProfile = null;
    target.tvPost = null;
    target.tvFollower = null;
    target.tvFollowing = null;
    target.nestedScrollView = null;
    target.stripedProcessButton = null;
    target.progressBar = null;
    target.llView = null;
    target.transparentView = null;
    target.tvMyChannel = null;
    target.ivOwnerMark = null;
    target.pbLoadMore = null;

    // Listeners are removed so the views stop calling into the activity once unbound.
    uploadView.setOnClickListener(null);
    // Each listener field was set in the constructor from a required lookup, so none is null here
    // and no check is needed.
    uploadView = null;
    followView.setOnClickListener(null);
    followView = null;
    playlistMoreView.setOnClickListener(null);
    playlistMoreView = null;
    editView.setOnClickListener(null);
    editView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    coverImageView.setOnClickListener(null);
    coverImageView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    followerView.setOnClickListener(null);
    followerView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    // The two "more" buttons have no activity field, so their listeners are detached only here.
    subscriptionMoreView.setOnClickListener(null);
    subscriptionMoreView = null;
    myChannelMoreView.setOnClickListener(null);
    myChannelMoreView = null;
  }
}
