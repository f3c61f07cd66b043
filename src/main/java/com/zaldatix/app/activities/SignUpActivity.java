/*
 * Two-step registration screen. The first valid tap on the register button sends the username,
 * email, password and the photo values from the intent to AuthModel.onRegister. When AuthModel
 * reports success through successfullyUserRegister, the confirmation code field appears and
 * isConfirmCode switches the same button to verifying that code for the returned userId. AuthModel
 * drives the progress dialog, the messages and navigateToHome through the AuthDelegate callbacks.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.components.PasswordVisibilityListener;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.delegate.AuthDelegate;
import com.zaldatix.app.utils.CommonUtils;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;

public class SignUpActivity extends BaseActivity implements AuthDelegate, AuthDelegate.SuccessfullyUserRegisterDelegate {

    @BindView(R.id.edtxt_username)
    EditText edUserName;
    @BindView(R.id.edtxt_email)
    EditText edEmail;
    @BindView(R.id.edtxt_password)
    EditText edPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edtxt_confirmation_code)
    EditText edConfirmCode;
    @BindView(R.id.tv_confirm_text)
    TextView tvConfirmText;
    /**
     * Taken from the launching intent; they stay null when it has no extras and are passed as they
     * are to onRegister.
     */
    private String profilePhoto, coverPhoto;

    /**
     * False until registration succeeds; decides whether a tap registers or verifies.
     */
    private boolean isConfirmCode = false;
    /**
     * Id returned by the first step, sent along with the code to verifyRegister.
     */
    private int userId;

    private AuthModel authModel;

    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static Intent newIntent(String profile_photo, String cover_photo) {
        Intent intent = new Intent(TayApp.getContext(), SignUpActivity.class);
        intent.putExtra("profile_photo", profile_photo);
        intent.putExtra("cover_photo", cover_photo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            profilePhoto = extras.getString("profile_photo");
            coverPhoto = extras.getString("cover_photo");
        }
        edPassword.setOnTouchListener(new PasswordVisibilityListener());

        authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initZaldaTixApi("https://api.example/", "");
        authModel.setAuthDelegate(this);
        authModel.setSuccessfullyUserRegister(this);
    }


    /**
     * Errors are set on every empty field at once, and the email format is checked only when all
     * three fields are filled. Once validation passes, the soft keyboard is hidden whether a
     * request was sent or the code was missing.
     */
    @OnClick(R.id.btn_register)
    public void onTapRegister() {
        String username = edUserName.getText().toString();
        String email = edEmail.getText().toString();
        String password = edPassword.getText().toString();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(username)) {
                edUserName.setError(getString(R.string.error_missing_username));
            }
            if (TextUtils.isEmpty(email)) {
                edEmail.setError(getString(R.string.error_missing_email_login));
            }
            if (TextUtils.isEmpty(password)) {
                edPassword.setError(getString(R.string.error_missing_password_login));
            }
        } else if (!CommonUtils.isEmailValid(email)) {
            edEmail.setError(getString(R.string.error_email_is_not_valid));
        } else {
            //register user
            if (!isConfirmCode) {
                // First step; userId and isConfirmCode are set only later, by
                // successfullyUserRegister.
                authModel.onRegister(username, email, password, profilePhoto, coverPhoto);
            } else {
                if (TextUtils.isEmpty(edConfirmCode.getText().toString())) {
                    edConfirmCode.setError(getString(R.string.error_missing_confirm_code));
                } else {
                    // Analytics events are sent only for the verify step, labelled with the
                    // button's current text.
                    GAUtils.getInstance().sendAppAction("Click", btnRegister.getText().toString());
                    FirebaseEventUtils.getInstance().sendClickEvent("Click", btnRegister.getText().toString());
                    authModel.verifyRegister(userId, edConfirmCode.getText().toString());
                }
            }
            hideSoftKeyboard();
        }

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        showProgressDialog(getString(R.string.msg_of_register_dialog_progress));
    }

    @Override
    public void hideProgressBar() {
        dismissProgressDialog();
    }

    /**
     * finish removes this screen, so going back from home does not return to sign-up.
     */
    @Override
    public void navigateToHome() {
        startActivity(HomeActivity.newIntent());
        finish();
    }

    @Override
    public void logoutResponse(String status) {

    }

    /**
     * Runs after the first step succeeds, so the next tap verifies instead of registering again.
     * That tap still reads and validates the three entry fields.
     */
    @Override
    public void successfullyUserRegister(int userId) {
        this.userId = userId;
        tvConfirmText.setVisibility(View.VISIBLE);
        edConfirmCode.setVisibility(View.VISIBLE);
        isConfirmCode = true;
    }
}
