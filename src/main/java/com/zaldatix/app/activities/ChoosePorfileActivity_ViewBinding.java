/*
 * Binds ChoosePorfileActivity's profile image field and routes clicks on the choose-file and Next
 * buttons to onTapChooseImage and onTapNext. The one-argument constructor searches the window's
 * decor view; unbind clears the field and both listeners and may run only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChoosePorfileActivity_ViewBinding implements Unbinder {
  private ChoosePorfileActivity target;

  /**
   * Buttons with no activity field, kept only so unbind can remove their listeners.
   */
  private View chooseFileView;
  private View nextView;

  public ChoosePorfileActivity_ViewBinding(ChoosePorfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePorfileActivity_ViewBinding(final ChoosePorfileActivity target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    // Looked up only to attach the handler; it fails if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_chooseFile, "method 'onTapChooseImage'");
    chooseFileView = view;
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
    ChoosePorfileActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;

    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
