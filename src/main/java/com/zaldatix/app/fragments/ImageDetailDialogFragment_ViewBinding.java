/*
 * Assigns the image dialog's progress bar and zoom view from the bound content view, and nulls
 * them on unbind. A missing id throws during construction, and calling unbind a second time throws
 * IllegalStateException because target has already been cleared.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;
import com.zaldatix.app.components.ZoomImageView;

public class ImageDetailDialogFragment_ViewBinding implements Unbinder {
  private ImageDetailDialogFragment target;

  @UiThread
  public ImageDetailDialogFragment_ViewBinding(ImageDetailDialogFragment target, View source) {
    this.target = target;

    target.pbImage = Utils.findRequiredViewAsType(source, R.id.pb_image, "field 'pbImage'", ProgressBar.class);
    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.iv_zoom_image, "field 'zoomImageView'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbImage = null;
    target.zoomImageView = null;
  }
}
