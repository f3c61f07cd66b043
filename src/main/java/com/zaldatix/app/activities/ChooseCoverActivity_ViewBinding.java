/*
 * Binds ChooseCoverActivity's two view fields and routes clicks on the camera icon and the Next
 * button to onTapChooseImage and onTapNext. The one-argument constructor searches the window's
 * decor view; unbind clears fields and listeners and may run only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChooseCoverActivity_ViewBinding implements Unbinder {
  private ChooseCoverActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View coverCameraView;
  private View nextView;

  public ChooseCoverActivity_ViewBinding(ChooseCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCoverActivity_ViewBinding(final ChooseCoverActivity target, View source) {
    this.target = target;

    View view;
    target.ivCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCoverImage'", ImageView.class);
    target.tvChooseCoverPhoto = Utils.findRequiredViewAsType(source, R.id.tv_choose_coverPhoto, "field 'tvChooseCoverPhoto'", TextView.class);
    // This view has no field in the activity; it is looked up only to carry the click handler, so
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_cover_camera, "method 'onTapChooseImage'");
    coverCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapChooseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onTapNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapNext();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCoverActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverImage = null;
    target.tvChooseCoverPhoto = null;

    // Detaching listeners drops their references to the activity.
    coverCameraView.setOnClickListener(null);
    coverCameraView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
