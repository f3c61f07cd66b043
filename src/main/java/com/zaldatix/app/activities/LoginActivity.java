package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.delegate.AuthDelegate;
import com.zaldatix.app.utils.CommonUtils;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;

import signin.facebook.FacebookSignIn;

/**
 * Email and password login, or Facebook's. A server status of "unverified" reveals the confirmation code field,
 * and from then on the same button verifies the account with that code. On success the model has
 * already stored the user, so this screen only opens Home on a fresh task.
 */
public class LoginActivity extends BaseActivity implements AuthDelegate, AuthDelegate.UnVerifyDelegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edtxt_email)
    EditText edEmail;
    @BindView(R.id.edtxt_password)
    EditText edPassword;
    @BindView(R.id.tv_confirm_text)
    TextView tvConfirmText;
    @BindView(R.id.edtxt_confirmation_code)
    EditText edConfirmCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private AuthModel authModel;

    /**
     * Becomes true once the server reports the account as unverified. It decides whether the
     * button logs in or verifies.
     */
    private boolean isConfirmCode = false;

    /**
     * Opens the login screen. Guests are sent here from every action that needs an account.
     */
    public static Intent newIntent() {
        return new Intent(TayApp.getContext(), LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        tvToolbarTitle.setText(getString(R.string.login_title));

        /* VIEWMODEL */
        authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initZaldaTixApi("https://api.example/", "");
        // onLogin and verifyLogin report through the auth delegate; the "unverified" status goes to
        // the unverify delegate, so both must be set before the first request.
        authModel.setAuthDelegate(this);
        authModel.setUnVerifyDelegate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @OnClick(R.id.btn_login)
    public void onTapLogin() {
        String email = edEmail.getText().toString().trim();
        String password = edPassword.getText().toString();

        // Every empty field gets its own error at once, not just the first one found.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(email)) {
                edEmail.setError(getString(R.string.error_missing_email_login));
            }
            if (TextUtils.isEmpty(password)) {
                edPassword.setError(getString(R.string.error_missing_password_login));
            }
        } else if (!CommonUtils.isEmailValid(email)) {
            edEmail.setError(getString(R.string.error_email_is_not_valid));
        } else if (isConfirmCode) {
            String code = edConfirmCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                edConfirmCode.setError(getString(R.string.error_missing_confirm_code));
            } else {
                hideSoftKeyboard();
                sendClickEvent();
                authModel.verifyLogin(email, password, code);
            }
        } else {
            hideSoftKeyboard();
            sendClickEvent();
            authModel.onLogin(email, password);
        }
    }

    @OnClick(R.id.btn_fb_login)
    public void onTapFacebookLogin() {
        // Facebook's sign-in hands over the account; the server then logs it in or makes it.
        // onFbLogin passes its arguments on in the API's order: id, name, email, photo.
        FacebookSignIn.signIn(this, user -> authModel.onFbLogin(user.id, user.name, user.email, ""));
    }

    @OnClick(R.id.tv_forgot_password)
    public void onTapForgotPassword() {
        startActivity(ForgotPasswordActivity.newIntent());
    }

    @OnClick(R.id.tv_sign_up)
    public void onTapSignUp() {
        // Sign-up starts by choosing a profile photo, then a cover, then the account details.
        startActivity(ChoosePorfileActivity.newIntent());
    }

    @OnClick(R.id.tv_terms)
    public void onTapTerms() {
        startActivity(TermsAndConditionsActivity.newIntent());
    }

    private void sendClickEvent() {
        // The analytics label is the button's own text, "Log in" or "Verify".
        GAUtils.getInstance().sendAppAction("Click", btnLogin.getText().toString());
        FirebaseEventUtils.getInstance().sendClickEvent("Click", btnLogin.getText().toString());
    }

    /* *******************************************************************************
     * DELEGATE
     *********************************************************************************/
    @Override
    public void showVerifyView(String message) {
        // From now on the button verifies the code for the same email and password.
        isConfirmCode = true;
        if (!TextUtils.isEmpty(message)) {
            tvConfirmText.setText(message);
        }
        tvConfirmText.setVisibility(View.VISIBLE);
        edConfirmCode.setVisibility(View.VISIBLE);
        edConfirmCode.requestFocus();
        btnLogin.setText(getString(R.string.login_btn_verify));
    }

    @Override
    public void navigateToHome() {
        // The user row is stored by the model before this call. Home starts on a fresh task so
        // Back does not return to the screens that were opened as a guest.
        Intent intent = HomeActivity.newIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutResponse(String status) {
        showMessage(status);
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressBar() {
        showProgressDialog(getString(R.string.msg_of_register_dialog_progress));
    }

    @Override
    public void hideProgressBar() {
        dismissProgressDialog();
    }
}
