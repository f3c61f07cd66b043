/*
 * Wires LoginActivity's views to its fields and its five clickable views to their handlers, and
 * undoes both in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one accepts any root. Each view that gets a listener is kept in a field so unbind
 * can remove that listener. The login button is both a field and a click target, so one lookup
 * serves both. unbind may run only once; a second call throws.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Binds LoginActivity's fields and routes the login and Facebook buttons and the three links to
 * their handlers.
 * Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them.
   */
  private View loginView;

  private View fbLoginView;

  private View forgotPasswordView;

  private View signUpView;

  private View termsView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching the decor view means setContentView must already have run, or the required lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edtxt_email, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'edPassword'", EditText.class);
    target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_text, "field 'tvConfirmText'", TextView.class);
    target.edConfirmCode = Utils.findRequiredViewAsType(source, R.id.edtxt_confirmation_code, "field 'edConfirmCode'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id reports each.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onTapLogin'");
    // castView throws if the view under btn_login is not a Button.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap calls onTapLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapLogin();
      }
    });
    // The remaining four views get only a click handler, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_fb_login, "method 'onTapFacebookLogin'");
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapFacebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onTapForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onTapSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onTapTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared before anything else, a repeat call stops here instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.edEmail = null;
    target.edPassword = null;
    target.tvConfirmText = null;
    target.edConfirmCode = null;
    target.btnLogin = null;

    // Each listener is removed before its view reference is dropped, so a late tap cannot call
    // into the released activity.
    loginView.setOnClickListener(null);
    loginView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
