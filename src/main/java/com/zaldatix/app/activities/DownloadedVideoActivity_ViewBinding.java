/*
 * Binds DownloadedVideoActivity's annotated view fields to views looked up by id, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. unbind nulls every field and the stored target, so a
 * second call throws.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
  private DownloadedVideoActivity target;

  @UiThread
  public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvDownloadedVideos = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_videos, "field 'rvDownloadedVideos'", RecyclerView.class);
    target.llEmptyDownload = Utils.findRequiredViewAsType(source, R.id.ll_empty_download, "field 'llEmptyDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadedVideoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.rvDownloadedVideos = null;
    target.llEmptyDownload = null;
  }
}
