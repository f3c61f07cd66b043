/*
 * Looks up the icon and name views of a TayUserViewHolder by id and assigns them to its fields;
 * unbind nulls those fields again.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TayUserViewHolder_ViewBinding implements Unbinder {
  private TayUserViewHolder target;

  public TayUserViewHolder_ViewBinding(TayUserViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_online_user_icon, "field 'ivPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_online_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    TayUserViewHolder target = this.target;
    // unbind can run once per binding; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvUserName = null;
  }
}
