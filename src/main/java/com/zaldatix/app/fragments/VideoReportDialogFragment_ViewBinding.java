/*
 * Connects VideoReportDialogFragment's three view fields and its two click handlers to the
 * inflated layout, and removes those connections again. The constructor looks up each required
 * view by id and casts it to the field's type. It wires btn_send to onTapSend and iv_back to
 * onTapClose through debouncing listeners. unbind clears the fields and listeners and may run only
 * once.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class VideoReportDialogFragment_ViewBinding implements Unbinder {
  private VideoReportDialogFragment target;

  private View btnSendView;

  private View ivBackView;

  @UiThread
  public VideoReportDialogFragment_ViewBinding(final VideoReportDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view is not of the requested type, so a
    // mismatched layout fails at bind time.
    target.elvReport = Utils.findRequiredViewAsType(source, R.id.elv_report, "field 'elvReport'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onTapSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    // The clickable views are kept so that unbind can detach their listeners.
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSend();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapClose'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapClose();
      }
    });
  }

  @Override
  public void unbind() {
    VideoReportDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvReport = null;
    target.btnSend = null;
    target.progressBar = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
