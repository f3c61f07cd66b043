/*
 * Binds an admin-user row: finds the photo, remove icon and name views in the holder's layout and
 * routes taps on the remove icon to onTapRemove. unbind clears the fields and detaches that click
 * listener, so a released row no longer calls back into its holder.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SelectAdminUserAdapter$UserListViewHolder_ViewBinding implements Unbinder {
  private SelectAdminUserAdapter.UserListViewHolder target;

  private View ivRemoveView;

  public SelectAdminUserAdapter$UserListViewHolder_ViewBinding(SelectAdminUserAdapter.UserListViewHolder target,
      View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'userPhoto'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivRemove, "field 'ivClose' and method 'onTapRemove'");
    target.ivClose = Utils.castView(view, R.id.ivRemove, "field 'ivClose'", ImageView.class);
    // Kept so unbind can remove the listener set next.
    ivRemoveView = view;
    // DebouncingOnClickListener drops further taps that arrive in quick succession, so a fast
    // double tap calls onTapRemove once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapRemove();
      }
    });
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'txtUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAdminUserAdapter.UserListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.ivClose = null;
    target.txtUserName = null;

    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;
  }
}
