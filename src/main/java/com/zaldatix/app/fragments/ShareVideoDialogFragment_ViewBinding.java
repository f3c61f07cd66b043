/*
 * Binds ShareVideoDialogFragment's five view fields and routes taps on the close icon and the
 * share button to onTapCloseIcon and onTapShare. Both click listeners are
 * DebouncingOnClickListener instances, which ignore clicks arriving in quick succession, so a
 * double tap does not send the share twice. The clicked views are kept so that unbind can detach
 * their listeners as well as clear the fields.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ShareVideoDialogFragment_ViewBinding implements Unbinder {
  private ShareVideoDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View closeIconView;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View shareButtonView;

  public ShareVideoDialogFragment_ViewBinding(final ShareVideoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'contentInput'", EditText.class);
    target.privacySpinner = Utils.findRequiredViewAsType(source, R.id.privacy_spinner, "field 'privacySpinner'", Spinner.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'ivProfile'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbShareOnFb = Utils.findRequiredViewAsType(source, R.id.cb_share_on_fb, "field 'cbShareOnFb'", CheckBox.class);
    // The description names the method, so a missing view is reported against onTapCloseIcon.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onTapCloseIcon'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapCloseIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onTapShare'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapShare();
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoDialogFragment target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInput = null;
    target.privacySpinner = null;
    target.ivProfile = null;
    target.tvName = null;
    target.cbShareOnFb = null;

    // With the listeners detached, a tap after unbind no longer reaches the fragment.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
