/*
 * Wires MoveToAlbumBottomSheetFragment's annotated fields and click handlers to views found under
 * a source view, and undoes that in unbind. The constructor finds each required view by id, casts
 * it to the field's type and stores it on the fragment. The close, save and create-album views get
 * DebouncingOnClickListener wrappers that call the fragment's matching @OnClick methods. The
 * clicked views are kept here so unbind can detach their listeners, and unbind works only once.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class MoveToAlbumBottomSheetFragment_ViewBinding implements Unbinder {
  private MoveToAlbumBottomSheetFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131362265;

  private View view2131361968;

  private View view2131361942;

  @UiThread
  public MoveToAlbumBottomSheetFragment_ViewBinding(final MoveToAlbumBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws IllegalStateException, naming the field in the
    // message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onTapClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131362265 = view;
    // A repeated click that arrives too soon after the previous one is ignored, so a double tap
    // does not run onTapClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapClose();
      }
    });
    target.rvALbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvALbum'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    // Only the listener is bound here; the save button is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onTapSave'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_album, "method 'onTapNewAlbum'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapNewAlbum();
      }
    });
  }

  @Override
  public void unbind() {
    MoveToAlbumBottomSheetFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.ivClose = null;
    target.rvALbum = null;
    target.progressBar = null;
    target.nestedScrollView = null;

    // Detaching listeners drops the views' references to the fragment.
    view2131362265.setOnClickListener(null);
    view2131362265 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
  }
}
