/*
 * Connects the five buttons in TayBottomSheetDialogFragment's layout to its click methods, with
 * one DebouncingOnClickListener per button. Each button view is kept in a field so that unbind can
 * detach its listener. No fragment fields are assigned, because the fragment binds no views, only
 * click methods.
 */
package com.zaldatix.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TayBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private TayBottomSheetDialogFragment target;

  private View saveView;

  private View downloadView;

  private View shareView;

  private View hideView;

  private View closeView;

  public TayBottomSheetDialogFragment_ViewBinding(final TayBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // btn_save goes to clickSaveToPlaylist. Each of the five ids must exist in the layout, or the
    // lookup throws and names the method.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSaveToPlaylist'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSaveToPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'clickDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide, "method 'clickHide'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener stops later taps from calling into the fragment after unbind.
    saveView.setOnClickListener(null);
    saveView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
