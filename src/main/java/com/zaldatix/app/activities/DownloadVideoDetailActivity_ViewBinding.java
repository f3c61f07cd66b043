/*
 * Binds DownloadVideoDetailActivity's player, lists, panel and control views by id, attaches their
 * handlers, and releases everything in unbind. The back arrow, previous, next, setting and
 * full-screen controls send clicks through DebouncingOnClickListener to their handlers. The
 * background play switch passes each checked change, with its new state, to onTapBackgroundPlay.
 * Each view that receives a listener is also kept in a field so unbind can remove that listener.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zaldatix.app.R;

public class DownloadVideoDetailActivity_ViewBinding implements Unbinder {
  private DownloadVideoDetailActivity target;

  private View view7f0a01d0;

  private View view7f0a00c7;

  private View view7f0a00c6;

  private View view7f0a0207;

  private View view7f0a007d;

  private View view7f0a0169;

  /**
   * Uses the decor view as the search root, so the layout must be inflated into the window before
   * this runs.
   */
  public DownloadVideoDetailActivity_ViewBinding(DownloadVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadVideoDetailActivity_ViewBinding(final DownloadVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated class. The
    // quoted field name appears in that message.
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'vidProgressBar'", ProgressBar.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'playerView'", PlayerView.class);
    // The back arrow is both a field and a click target. It is found once, cast to ImageView, and
    // kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onTapBack'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    view7f0a01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vid_previous, "field 'btnVidPrevious' and method 'onTapVideoPrevious'");
    target.btnVidPrevious = Utils.castView(view, R.id.btn_vid_previous, "field 'btnVidPrevious'", ImageButton.class);
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapVideoPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vid_next, "field 'btnVidNext' and method 'onTapVideoNext'");
    target.btnVidNext = Utils.castView(view, R.id.btn_vid_next, "field 'btnVidNext'", ImageButton.class);
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapVideoNext();
      }
    });
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", ExpandableTextView.class);
    target.rvDownloadedVideos = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_videos, "field 'rvDownloadedVideos'", RecyclerView.class);
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.mFullScreenIcon = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'mFullScreenIcon'", ImageView.class);
    target.ivRepeat = Utils.findRequiredViewAsType(source, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    // The view is bound under the field name tvSetting as an ImageView, and taps on it go to
    // onTapSetting.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'tvSetting' and method 'onTapSetting'");
    target.tvSetting = Utils.castView(view, R.id.iv_setting, "field 'tvSetting'", ImageView.class);
    view7f0a0207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSetting();
      }
    });
    target.ivSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'ivSubTitle'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.rvPlayBackVideo = Utils.findRequiredViewAsType(source, R.id.rv_playback_video, "field 'rvPlayBackVideo'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The switch uses a checked-change listener with no debouncing. onTapBackgroundPlay receives
    // the new state on every change, including one made through setChecked in code.
    view = Utils.findRequiredView(source, R.id.background_play, "field 'swtBackgroundPlay' and method 'onTapBackgroundPlay'");
    target.swtBackgroundPlay = Utils.castView(view, R.id.background_play, "field 'swtBackgroundPlay'", Switch.class);
    view7f0a007d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTapBackgroundPlay(p1);
      }
    });
    // The full-screen button has no field, only a handler. It is still kept so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.exo_fullscreen_button, "method 'onTapFullScreen'");
    view7f0a0169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapFullScreen();
      }
    });
  }

  /**
   * Can run only once, since a second call finds target null and throws. It nulls all seventeen
   * fields and removes all six listeners, casting the switch back to CompoundButton to clear its
   * checked-change listener.
   */
  @Override
  public void unbind() {
    DownloadVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vidProgressBar = null;
    target.mainLayout = null;
    target.playerView = null;
    target.ivBackArrow = null;
    target.btnVidPrevious = null;
    target.btnVidNext = null;
    target.tvVideoName = null;
    target.rvDownloadedVideos = null;
    target.slidingPaneLayout = null;
    target.mFullScreenIcon = null;
    target.ivRepeat = null;
    target.tvSetting = null;
    target.ivSubTitle = null;
    target.ivReport = null;
    target.rvPlayBackVideo = null;
    target.ivMore = null;
    target.swtBackgroundPlay = null;

    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a0207.setOnClickListener(null);
    view7f0a0207 = null;
    ((CompoundButton) view7f0a007d).setOnCheckedChangeListener(null);
    view7f0a007d = null;
    view7f0a0169.setOnClickListener(null);
    view7f0a0169 = null;
  }
}
