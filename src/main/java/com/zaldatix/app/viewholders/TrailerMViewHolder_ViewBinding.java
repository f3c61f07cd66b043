/*
 * Binds the single iv_movie ImageView of a TrailerMViewHolder and clears it on unbind. No listener
 * is attached, so unbind has only that field to clear, and a second unbind throws.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TrailerMViewHolder_ViewBinding implements Unbinder {
  private TrailerMViewHolder target;

  public TrailerMViewHolder_ViewBinding(TrailerMViewHolder target, View source) {
    this.target = target;

    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'ivMovie'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrailerMViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMovie = null;
  }
}
