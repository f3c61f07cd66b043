/*
 * Connects the video-info screen's layout to its activity. It fills the view fields and wires
 * three click handlers, then undoes both in unbind. All lookups run in the constructor, so every
 * id named here must exist in the layout. The three clicked views are also kept in their own
 * fields, because unbind needs them to detach the listeners after the activity's fields are
 * nulled.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

public class VideoInfoUploadActivity_ViewBinding implements Unbinder {
  private VideoInfoUploadActivity target;

  /**
   * Held only so unbind can remove the listeners. unbind clears them to null.
   */
  private View publishSwitchView;
  private View tvCropView;
  private View chooseFileView;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before binding.
   */
  public VideoInfoUploadActivity_ViewBinding(VideoInfoUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoInfoUploadActivity_ViewBinding(final VideoInfoUploadActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.multiSelectGenres = Utils.findRequiredViewAsType(source, R.id.multi_select_genres, "field 'multiSelectGenres'", MultiSelectSpinner.class);
    target.multiSelectChannel = Utils.findRequiredViewAsType(source, R.id.multi_select_channels, "field 'multiSelectChannel'", MultiSelectSpinner.class);
    // A plain lookup with no type cast, since the field is declared as a View.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.edVideoTitle = Utils.findRequiredViewAsType(source, R.id.ed_videoTitle, "field 'edVideoTitle'", EditText.class);
    target.edVideoDesc = Utils.findRequiredViewAsType(source, R.id.edit_video_desc, "field 'edVideoDesc'", EditText.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    target.rvThumbnail = Utils.findRequiredViewAsType(source, R.id.rv_thumbnail_of_vid_cover, "field 'rvThumbnail'", RecyclerView.class);
    target.ivThumbTitle = Utils.findRequiredViewAsType(source, R.id.tv_thumb_title, "field 'ivThumbTitle'", TextView.class);
    // One lookup serves both the field and the click handler. Its description names both, so an
    // error from a missing id mentions each.
    View view = Utils.findRequiredView(source, R.id.publish_switch, "field 'publishSwitch' and method 'onTapPublish'");
    target.publishSwitch = Utils.castView(view, R.id.publish_switch, "field 'publishSwitch'", Switch.class);
    publishSwitchView = view;
    // onTapPublish runs only on user taps, never on setChecked calls. The debouncing listener
    // ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'onTapCropImage'");
    target.tvCrop = Utils.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    tvCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCropImage();
      }
    });
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rl_channels, "field 'rlChannel'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.tvUploadComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_complete, "field 'tvUploadComplete'", TextView.class);
    // The choose-file button is bound only for its click, and no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_chooseFile, "method 'onTapChooseFile'");
    chooseFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapChooseFile();
      }
    });
  }

  @Override
  public void unbind() {
    VideoInfoUploadActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.multiSelectGenres = null;
    target.multiSelectChannel = null;
    target.viewTransparent = null;
    target.progressBar = null;
    target.edVideoTitle = null;
    target.edVideoDesc = null;
    target.ivVideoImage = null;
    target.rvThumbnail = null;
    target.ivThumbTitle = null;
    target.publishSwitch = null;
    target.tvCrop = null;
    target.rlChannel = null;
    target.mainLayout = null;
    target.tvUploadComplete = null;

    // The anonymous listeners capture the activity, so removing them through the saved views stops
    // those views from keeping it reachable.
    publishSwitchView.setOnClickListener(null);
    publishSwitchView = null;
    tvCropView.setOnClickListener(null);
    tvCropView = null;
    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
  }
}
