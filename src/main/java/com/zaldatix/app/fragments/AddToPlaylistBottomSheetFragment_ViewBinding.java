/*
 * Binds the fragment's annotated view fields by id and wires its click handlers. The constructor
 * looks up each required view, casts it to its field type, and sets a debouncing listener that
 * calls onTapClose, onTapSave or onTapNewPlaylist. The clicked views are kept in fields so that
 * unbind can detach their listeners and clear the fragment's references. unbind can run only once
 * per instance.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AddToPlaylistBottomSheetFragment_ViewBinding implements Unbinder {
  private AddToPlaylistBottomSheetFragment target;

  /**
   * view7f0a01d9, view7f0a00b0 and view7f0a0098 hold the close, save and create-new-playlist views
   * until unbind.
   */
  private View view7f0a01d9;

  private View view7f0a00b0;

  private View view7f0a0098;

  @UiThread
  public AddToPlaylistBottomSheetFragment_ViewBinding(final AddToPlaylistBottomSheetFragment target,
          View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw an exception naming the field or method when the id is
    // missing from the layout, rather than leaving a null.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onTapClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a01d9 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapClose();
      }
    });
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'rvPlaylist'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    // The save and create buttons have no field on the fragment, so only their listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onTapSave'");
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_new_playlist, "method 'onTapNewPlaylist'");
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapNewPlaylist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToPlaylistBottomSheetFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.ivClose = null;
    target.rvPlaylist = null;
    target.progressBar = null;
    target.nestedScrollView = null;

    // Removing the listeners releases the anonymous listener objects, which hold references to the
    // fragment.
    view7f0a01d9.setOnClickListener(null);
    view7f0a01d9 = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
  }
}
