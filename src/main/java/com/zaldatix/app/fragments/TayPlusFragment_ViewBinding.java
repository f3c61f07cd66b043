/*
 * Connects TayPlusFragment to its inflated layout. The constructor finds the required button,
 * casts it into the fragment's field and sets a debouncing click listener that calls
 * onTapTayPlusBtn. unbind reverses this once; a second call throws because target is already null.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TayPlusFragment_ViewBinding implements Unbinder {
  private TayPlusFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnTayPlusView;

  public TayPlusFragment_ViewBinding(final TayPlusFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_tayplus, "field 'btnTayPlus' and method 'onTapTayPlusBtn'");
    target.btnTayPlus = Utils.castView(view, R.id.btn_tayplus, "field 'btnTayPlus'", Button.class);
    btnTayPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTapTayPlusBtn();
      }
    });
  }

  @Override
  public void unbind() {
    TayPlusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTayPlus = null;

    btnTayPlusView.setOnClickListener(null);
    btnTayPlusView = null;
  }
}
