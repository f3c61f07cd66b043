/*
 * Connects CreateAndEditChannelActivity's view fields and click handlers to its inflated layout,
 * and undoes this in unbind. The constructor looks up each required view by id under source and
 * assigns it to the matching activity field. The two buttons and two camera icons also get a
 * DebouncingOnClickListener that calls onTapCreateChannel, onTapEdit, onSelectProfile or
 * onSelectCover. Each view with a listener is kept in a field so unbind can detach it.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

public class CreateAndEditChannelActivity_ViewBinding implements Unbinder {
  private CreateAndEditChannelActivity target;

  private View view7f0a0095;

  private View view7f0a009b;

  private View view7f0a01fa;

  private View view7f0a01dc;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * binding, as onCreate does.
   */
  public CreateAndEditChannelActivity_ViewBinding(CreateAndEditChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAndEditChannelActivity_ViewBinding(final CreateAndEditChannelActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view has another type. The
    // quoted text names the field in that error.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.spChannelType = Utils.findRequiredViewAsType(source, R.id.sp_channel_type, "field 'spChannelType'", Spinner.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.edChannelName = Utils.findRequiredViewAsType(source, R.id.ed_channel_name, "field 'edChannelName'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onTapCreateChannel'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCreateChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onTapEdit'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEdit();
      }
    });
    target.clTransparentView = Utils.findRequiredViewAsType(source, R.id.cl_tranparent_progress, "field 'clTransparentView'", ConstraintLayout.class);
    target.multiSelectGenres = Utils.findRequiredViewAsType(source, R.id.multi_select_genres, "field 'multiSelectGenres'", MultiSelectSpinner.class);
    // The camera icons have no field. They are looked up only to attach their click handlers, and
    // are kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_profile_camera, "method 'onSelectProfile'");
    view7f0a01fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover_camera, "method 'onSelectCover'");
    view7f0a01dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCover();
      }
    });
  }

  /**
   * Works only once: a second call throws because target is already null. It nulls the eleven
   * fields and removes the four click listeners, so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    CreateAndEditChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.spChannelType = null;
    target.ivProfile = null;
    target.ivCover = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.edChannelName = null;
    target.btnCreate = null;
    target.btnEdit = null;
    target.clTransparentView = null;
    target.multiSelectGenres = null;

    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a01fa.setOnClickListener(null);
    view7f0a01fa = null;
    view7f0a01dc.setOnClickListener(null);
    view7f0a01dc = null;
  }
}
