/*
 * Connects a TayUserPostViewHolder to the views in one item layout. The constructor looks up each
 * required view by id, stores it in the holder's fields, and attaches click listeners that forward
 * to the holder's click methods; unbind reverses this. Views that carry a listener are also kept
 * in this object's own fields, so unbind can still detach their listeners after the holder's
 * fields are nulled. unbind may run only once, because a second call finds target null and throws.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TayUserPostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TayUserPostViewHolder target;

  /**
   * These five references are kept separately because iv_more and rl_share get listeners but no
   * holder field, so these fields are the only way unbind can reach every listened view.
   */
  private View profileView;
  private View likeView;
  private View shareUserProfileView;
  private View moreView;
  private View shareView;

  public TayUserPostViewHolder_ViewBinding(final TayUserPostViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up in source and casts it to the given class; the string
    // names the field, so a missing or wrongly typed view fails with an error that says which
    // binding broke.
    target.ivPostPhoto = Utils.findRequiredViewAsType(source, R.id.iv_movieImg, "field 'ivPostPhoto'", ImageView.class);
    target.tvTayUserName = Utils.findRequiredViewAsType(source, R.id.tv_tayUser_name, "field 'tvTayUserName'", TextView.class);
    // For a view with both a field and a click method, the view is found once, cast for the field,
    // and the same reference is reused for the listener and for profileView.
    view = Utils.findRequiredView(source, R.id.iv_tayUser_profile, "field 'ivUserProfile' and method 'clickProfile'");
    target.ivUserProfile = Utils.castView(view, R.id.iv_tayUser_profile, "field 'ivUserProfile'", ImageView.class);
    profileView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // forwards to the holder's clickProfile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_views_count, "field 'tvViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvlike' and method 'clickLike'");
    target.tvlike = Utils.castView(view, R.id.tv_like, "field 'tvlike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.rlShareUserView = Utils.findRequiredViewAsType(source, R.id.rl_share_userview, "field 'rlShareUserView'", RelativeLayout.class);
    target.viewLeftSpace = Utils.findRequiredView(source, R.id.view_left_space, "field 'viewLeftSpace'");
    view = Utils.findRequiredView(source, R.id.iv_shareUser_profile, "field 'iv_shareUser_profile' and method 'clickShareUserProfile'");
    target.iv_shareUser_profile = Utils.castView(view, R.id.iv_shareUser_profile, "field 'iv_shareUser_profile'", ImageView.class);
    shareUserProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareUserProfile();
      }
    });
    target.tvShareUserName = Utils.findRequiredViewAsType(source, R.id.tv_shareUser_name, "field 'tvShareUserName'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", TextView.class);
    target.tvShareCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_share_create_date, "field 'tvShareCreateDate'", TextView.class);
    target.llSuggession = Utils.findRequiredViewAsType(source, R.id.rl_suggession, "field 'llSuggession'", RelativeLayout.class);
    target.pbThumbnail = Utils.findRequiredViewAsType(source, R.id.pb_thumbnail, "field 'pbThumbnail'", ProgressBar.class);
    // iv_more and rl_share are only click targets: no holder field is assigned, so after the
    // constructor they are reachable only through moreView and shareView.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind() {
    TayUserPostViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of working on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the item views.
    target.ivPostPhoto = null;
    target.tvTayUserName = null;
    target.ivUserProfile = null;
    target.tvVideoTitle = null;
    target.tvViewCount = null;
    target.tvlike = null;
    target.tvComment = null;
    target.tvCreateDate = null;
    target.rlShareUserView = null;
    target.viewLeftSpace = null;
    target.iv_shareUser_profile = null;
    target.tvShareUserName = null;
    target.tvShareContent = null;
    target.tvShareCreateDate = null;
    target.llSuggession = null;
    target.pbThumbnail = null;

    // Listeners are removed through the locally kept views, because the holder's matching fields
    // were already nulled above and two of these views never had a holder field.
    profileView.setOnClickListener(null);
    profileView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareUserProfileView.setOnClickListener(null);
    shareUserProfileView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
