/*
 * Connects SignUpActivity's fields to the views in its layout and sends taps on the register
 * button to onTapRegister. The one-argument constructor uses the window's decor view as the root
 * to search. unbind clears every bound field and the button's listener, and it can run only once.
 * The button view is kept in its own field so unbind can still reach it after the activity's field
 * is cleared.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Holds the register button so unbind can detach its click listener.
   */
  private View view7f0a00ab;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view covers the whole window, so every id set by setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not the
    // requested class.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edtxt_username, "field 'edUserName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edtxt_email, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'edPassword'", EditText.class);
    target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_text, "field 'tvConfirmText'", TextView.class);
    target.edConfirmCode = Utils.findRequiredViewAsType(source, R.id.edtxt_confirmation_code, "field 'edConfirmCode'", EditText.class);
    // One lookup serves both the btnRegister field and the click binding, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onTapRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view7f0a00ab = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so
    // onTapRegister is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUserName = null;
    target.edEmail = null;
    target.edPassword = null;
    target.tvConfirmText = null;
    target.edConfirmCode = null;
    target.btnRegister = null;

    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
  }
}
