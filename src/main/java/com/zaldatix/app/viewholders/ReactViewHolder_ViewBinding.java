/*
 * Looks up the required reaction icon in the row layout and assigns it to ReactViewHolder.ivReact.
 * unbind clears that field and throws IllegalStateException if it is called a second time.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ReactViewHolder_ViewBinding implements Unbinder {
  private ReactViewHolder target;

  public ReactViewHolder_ViewBinding(ReactViewHolder target, View source) {
    this.target = target;

    target.ivReact = Utils.findRequiredViewAsType(source, R.id.iv_react, "field 'ivReact'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReact = null;
  }
}
