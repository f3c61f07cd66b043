/*
 * Wires EditProfileActivity's view fields and click handlers to views found under a root view, and
 * undoes both on unbind. Fields are filled by required lookups, which fail with a message naming
 * the field or method if an id is missing or has the wrong type. The date field, the profile
 * camera icon and the cover camera icon get debouncing click listeners that forward to onClickDOB,
 * onTapProfile and onTapCover. Those three views are kept so unbind can detach their listeners.
 * unbind nulls the target's fields and the stored views, and throws if it runs a second time.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Kept only so unbind can remove the listener; the two camera icons are held the same way.
   */
  private View dobView;

  private View profileCameraView;

  private View coverCameraView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCover'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    // The date field is both a bound field and a click target, so it is looked up once as a plain
    // View and then cast, and both uses share that lookup.
    view = Utils.findRequiredView(source, R.id.ed_date_of_birth, "field 'edDob' and method 'onClickDOB'");
    target.edDob = Utils.castView(view, R.id.ed_date_of_birth, "field 'edDob'", EditText.class);
    dobView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled,
    // so a double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDOB();
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.clTransparentProgress = Utils.findRequiredViewAsType(source, R.id.cl_tranparent_progress, "field 'clTransparentProgress'", ConstraintLayout.class);
    // The camera icons have no field; they are looked up only to attach their tap handlers.
    view = Utils.findRequiredView(source, R.id.iv_profile_camera, "method 'onTapProfile'");
    profileCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover_camera, "method 'onTapCover'");
    coverCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCover();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivCover = null;
    target.ivProfile = null;
    target.edUserName = null;
    target.edEmail = null;
    target.edDob = null;
    target.edPhone = null;
    target.edAddress = null;
    target.clTransparentProgress = null;

    // Removing the listeners stops later clicks from calling into the activity after it is
    // unbound.
    dobView.setOnClickListener(null);
    dobView = null;
    profileCameraView.setOnClickListener(null);
    profileCameraView = null;
    coverCameraView.setOnClickListener(null);
    coverCameraView = null;
  }
}
