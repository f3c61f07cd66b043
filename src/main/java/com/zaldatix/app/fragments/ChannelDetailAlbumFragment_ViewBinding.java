/*
 * Finds the album fragment's five views by id in the inflated layout and assigns them to its
 * fields, and sends clicks on the create-album button to onTapNewAlbum. unbind clears every field
 * and the button's click listener, and throws if it is called a second time.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChannelDetailAlbumFragment_ViewBinding implements Unbinder {
  private ChannelDetailAlbumFragment target;

  /**
   * Keeps the create-album button so unbind can still detach its listener after the fragment's
   * field is cleared.
   */
  private View view7f0a0096;

  public ChannelDetailAlbumFragment_ViewBinding(final ChannelDetailAlbumFragment target,
      View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the btnCreateAlbum field and the click handler; findRequiredView
    // throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_create_album, "field 'btnCreateAlbum' and method 'onTapNewAlbum'");
    target.btnCreateAlbum = Utils.castView(view, R.id.btn_create_album, "field 'btnCreateAlbum'", Button.class);
    view7f0a0096 = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so rapid
    // taps do not open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapNewAlbum();
      }
    });
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChannelDetailAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rvAlbum = null;
    target.progressBar = null;
    target.btnCreateAlbum = null;
    target.pbLoadMore = null;

    // Removing the listener means the button no longer holds the anonymous handler, which refers
    // to the fragment.
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
  }
}
