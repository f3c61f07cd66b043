/*
 * Runs a two-step password reset on one screen. In the first step the Send button checks the email
 * and asks AuthModel for a forgot-password request. When the model calls
 * successfullyForgotPassword, isConfirmCode turns true and the password, confirm and code fields
 * appear. From then on the same button checks all four fields and sends a reset with email, code
 * and new password. Progress, messages and navigation come back through the AuthDelegate methods.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.delegate.AuthDelegate;
import com.zaldatix.app.utils.CommonUtils;

public class ForgotPasswordActivity extends BaseActivity implements
        AuthDelegate, AuthDelegate.SuccessfullyForgotPasswordDelegate{

    private AuthModel authModel;
    /**
     * Stays false until the model reports that the forgot-password step succeeded. It selects
     * which branch onTapSend runs, and nothing in this class sets it back to false.
     */
    private boolean isConfirmCode = false;

    @BindView(R.id.edtxt_email)
    EditText edEmail;
    @BindView(R.id.edtxt_password)
    EditText edPassword;
    @BindView(R.id.edtxt_confirm_password)
    EditText edConfirmPassword;
    @BindView(R.id.tv_confirm_text)
    TextView tvConfirmText;
    @BindView(R.id.edtxt_confirmation_code)
    EditText edConfirmCode;

    /**
     * this method use for switch to forgot password screen
     */
    public static Intent newIntent() {
        return new Intent(TayApp.getContext(), ForgotPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        /* VIEWMODEL */
        authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        authModel.initZaldaTixApi("https://service.example/", "");
        authModel.setAuthDelegate(this);
        // Both registrations are needed: the first delegate carries progress, messages and
        // navigation, and the second carries the success that unlocks the reset step.
        authModel.setSuccessfullyForgotPasswordDelegate(this);
    }

    /**
     * this method use for get forgot password detail
     */
    @OnClick(R.id.btn_send)
    public void onTapSend() {
        if(isConfirmCode) {
            // If any field is empty, an error is set on each empty field at once, so one tap shows
            // every gap, and nothing is sent.
            if(TextUtils.isEmpty(edEmail.getText().toString())
            || TextUtils.isEmpty(edPassword.getText().toString())
                    || TextUtils.isEmpty(edConfirmPassword.getText().toString())
            || TextUtils.isEmpty(edConfirmCode.getText().toString())) {
                if (TextUtils.isEmpty(edEmail.getText().toString())) {
                    edEmail.setError(getString(R.string.error_missing_email_login));
                }
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    edPassword.setError(getString(R.string.error_missing_password_login));
                }
                if (TextUtils.isEmpty(edConfirmPassword.getText().toString())) {
                    edConfirmPassword.setError(getString(R.string.error_missing_confirm_password));
                }
                if (TextUtils.isEmpty(edConfirmCode.getText().toString())) {
                    edConfirmCode.setError(getString(R.string.error_missing_confirm_code));
                }
            } else {
                // The email format is checked only after all four fields are filled.
                if (!CommonUtils.isEmailValid(edEmail.getText().toString())) {
                    edEmail.setError(getString(R.string.error_email_is_not_valid));
                } else {
                    /* Email Detail */
                    String email = edEmail.getText().toString();
                    String password = edPassword.getText().toString();
                    String confirmPassword = edConfirmPassword.getText().toString();
                    String confirmCode = edConfirmCode.getText().toString();
                    // A mismatch clears both password fields and sends nothing, while the email
                    // and code keep their text.
                    if(password.equals(confirmPassword)) {
                        authModel.loadResetPassword(email, confirmCode, password);
                    } else {
                        edPassword.setText("");
                        edConfirmPassword.setText("");
                        Toast.makeText(TayApp.getContext(), "Password and ConfirmPassword does not match! ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // First step: only the email is checked, first for presence and then for format.
            if (TextUtils.isEmpty(edEmail.getText().toString())) {
                edEmail.setError(getString(R.string.error_missing_email_login));
            } else {
                if (!CommonUtils.isEmailValid(edEmail.getText().toString())) {
                    edEmail.setError(getString(R.string.error_email_is_not_valid));
                } else {
                    authModel.getForgotPassword(edEmail.getText().toString());
                }
            }
        }
    }

    /**
     * this method use for display password view
     */
    private void displayPasswordView() {
        // These four views are made visible here and are not hidden again anywhere in this class.
        edPassword.setVisibility(View.VISIBLE);
        edConfirmPassword.setVisibility(View.VISIBLE);
        tvConfirmText.setVisibility(View.VISIBLE);
        edConfirmCode.setVisibility(View.VISIBLE);
    }

    /* *******************************************************************************
     * DELEGATE
     *********************************************************************************/
    @Override
    public void logoutResponse(String status) {
    }

    @Override
    public void navigateToHome() {
        // Starts the home screen without calling finish, so this activity stays on the back stack.
        startActivity(HomeActivity.newIntent());
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        // Shows a dialog with a fixed wait text while the model works.
        showProgressDialog("Please wait.....");
    }

    @Override
    public void hideProgressBar() {
        dismissProgressDialog();
    }

    @Override
    public void successfullyForgotPassword(String msg) {
        // Switches onTapSend to the reset branch and reveals its fields, then shows the model's
        // message as a toast.
        isConfirmCode = true;
        displayPasswordView();
        Toast.makeText(TayApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
