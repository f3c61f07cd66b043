/*
 * Stores an admin row's name text and photo views on the holder and hooks the remove button to the
 * holder's onTapRemove through a debouncing listener. The button is kept in view7f0a00ac so unbind
 * can detach its listener; unbind also nulls the holder's fields and throws if called twice.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AlreadyAdminUserAdapter$AlreadyAdminUserViewHolder_ViewBinding implements Unbinder {
  private AlreadyAdminUserAdapter.AlreadyAdminUserViewHolder target;

  private View view7f0a00ac;

  public AlreadyAdminUserAdapter$AlreadyAdminUserViewHolder_ViewBinding(
      final AlreadyAdminUserAdapter.AlreadyAdminUserViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvAdminUser = Utils.findRequiredViewAsType(source, R.id.tv_admin_user, "field 'tvAdminUser'", TextView.class);
    target.ivAdmin = Utils.findRequiredViewAsType(source, R.id.iv_adminPhoto, "field 'ivAdmin'", ImageView.class);
    // Throws if the remove button is missing; the text names the method that needs it.
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'onTapRemove'");
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapRemove();
      }
    });
  }

  @Override
  public void unbind() {
    AlreadyAdminUserAdapter.AlreadyAdminUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdminUser = null;
    target.ivAdmin = null;

    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
  }
}
