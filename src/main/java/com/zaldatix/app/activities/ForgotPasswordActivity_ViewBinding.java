/*
 * Connects the five input and label fields of a ForgotPasswordActivity to views by id, and routes
 * clicks on the send button to onTapSend. The button view is kept in its own field so unbind can
 * remove its listener. unbind nulls the other fields and throws if it is called a second time.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View btnSendView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edtxt_email, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'edPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_confirm_password, "field 'edConfirmPassword'", EditText.class);
    target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_text, "field 'tvConfirmText'", TextView.class);
    target.edConfirmCode = Utils.findRequiredViewAsType(source, R.id.edtxt_confirmation_code, "field 'edConfirmCode'", EditText.class);
    // The description names the method, so a missing button id reports which handler could not be
    // wired.
    btnSendView = Utils.findRequiredView(source, R.id.btn_send, "method 'onTapSend'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from the
    // first one, so a quick double tap calls onTapSend only once.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEmail = null;
    target.edPassword = null;
    target.edConfirmPassword = null;
    target.tvConfirmText = null;
    target.edConfirmCode = null;

    // Removing the listener drops its hold on the activity before the view reference itself is
    // cleared.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
