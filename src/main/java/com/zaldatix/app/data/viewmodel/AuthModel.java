/*
 * Runs the app's account flows (password login, fb login, registration, code verification,
 * password reset and logout) against the remote API with RxJava, and reports each outcome to
 * callbacks the view supplies. Every request runs on the io scheduler and delivers on the Android
 * main thread, and its subscription goes into mDisposables so onCleared can drop it. A successful
 * response that carries a user is written to the local database; getUser, getUserId and getToken
 * read that row back, and a successful logout deletes it. initZaldaTixApi must run before any
 * request method, and each method's delegate must be set before the method is called.
 */
package com.zaldatix.app.data.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.data.response.FbLoginResponse;
import com.zaldatix.app.data.response.ForgotPasswordResponse;
import com.zaldatix.app.data.response.LoginResponse;
import com.zaldatix.app.data.response.LogoutResponse;
import com.zaldatix.app.data.response.SignUpResponse;
import com.zaldatix.app.data.response.UserRegisterResponse;
import com.zaldatix.app.delegate.AuthDelegate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthModel extends ViewModel {

    /**
     * Service created by initZaldaTixApi; it stays null until that call, so every request method
     * depends on it.
     */
    private ApiInterface mApi;
    /**
     * Used by logout, login, fb login, reset and both verify methods. Set it before calling any of
     * them.
     */
    private AuthDelegate authDelegate;
    /**
     * Used only by getForgotPassword.
     */
    private AuthDelegate.SuccessfullyForgotPasswordDelegate successfullyForgotPasswordDelegate;
    /**
     * Used only by onRegister.
     */
    private AuthDelegate.SuccessfullyUserRegisterDelegate successfullyUserRegisterDelegate;
    /**
     * Used only by onLogin, for the "unverified" status. It must be set whenever the server can
     * return that status.
     */
    private AuthDelegate.UnVerifyDelegate unVerifyDelegate;

    /**
     * Set once by the constructor. Every local read and write of the signed-in user goes through
     * its tayUserDao.
     */
    private AppDatabase mAppdatabase;
    /**
     * Holds each request subscription created here so that onCleared can cancel those still
     * running when the ViewModel is discarded.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Takes the application context from TayApp so the ViewModel needs no Context argument and can
     * be built by the default factory.
     */
    public AuthModel() {
        initialDatabase(TayApp.getContext());
    }

    public void initialDatabase(Context baseContext) {
        mAppdatabase = AppDatabase.getDatabase(baseContext);
    }

    /**
     * Builds the API service for the given server and key. Later calls replace it, and requests
     * started after that go to the new server.
     */
    public void initZaldaTixApi(@NonNull String baseUrl, @NonNull String apiKey) {
        mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    private Observable<LoginResponse> getLoginApi(@NonNull String username,
                                                  @NonNull String password) {
        return mApi.loadLogin(username, password);
    }

    public void setAuthDelegate(AuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }

    public void setSuccessfullyForgotPasswordDelegate(AuthDelegate.SuccessfullyForgotPasswordDelegate delegate) {
        this.successfullyForgotPasswordDelegate = delegate;
    }

    public void setSuccessfullyUserRegister(AuthDelegate.SuccessfullyUserRegisterDelegate delegate) {
        this.successfullyUserRegisterDelegate = delegate;
    }

    public void setUnVerifyDelegate(AuthDelegate.UnVerifyDelegate unVerifyDelegate) {
        this.unVerifyDelegate = unVerifyDelegate;
    }

    /**
     * clear() disposes each tracked subscription. A response still in flight is then dropped, and
     * its callbacks do not reach a view that is gone.
     */
    @Override
    protected void onCleared() {
        mDisposables.clear();
        super.onCleared();
    }

    /**
     * Reads the stored user through the DAO on the calling thread, with no scheduler switch.
     */
    public TayUserVO getUser() {
        return mAppdatabase.tayUserDao().getUser();
    }

    /**
     * Gives the stored user's id as text, for example 42 becomes "42", or an empty string when no
     * user row exists.
     */
    public String getUserId() {
        TayUserVO userVO = getUser();

        return userVO != null ? String.valueOf(userVO.getUserId()) : "";
    }

    /**
     * Follows the same pattern as getUserId and returns an empty string when no user is stored.
     */
    public String getToken() {
        TayUserVO userVO = getUser();

        return userVO != null ? String.valueOf(userVO.getToken()) : "";
    }

    /**
     * The local user row is removed only when the server reports "success". The delegate receives
     * the status, or the error message when the request fails.
     */
    public void logoutUser(String token) {
        mApi.logoutUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LogoutResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LogoutResponse logoutResponse) {
                        // Only the exact text "success" clears the row. Any other status leaves
                        // the user stored locally.
                        if (logoutResponse.getStatus().equals("success")) {
                            mAppdatabase.tayUserDao().deleteTayUser();
                        }

                        // The delegate receives the status on both branches, so the view has to
                        // tell success from failure by the string itself.
                        authDelegate.logoutResponse(logoutResponse.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the delegate never receives null here.
                        authDelegate.logoutResponse(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the credentials and routes the result three ways. "success" stores the returned user
     * and goes home, "unverified" passes the server message to unVerifyDelegate, and any other
     * status just shows the message.
     */
    public void onLogin(@NonNull String username,
                        @NonNull String password) {

        // The progress bar is shown before subscribing and is hidden from onComplete or onError.
        authDelegate.showProgressBar();

        getLoginApi(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.getStatus().equals("success")) {
                            // The user is stored before navigating so the next screen can already
                            // read it through getUser.
                            mAppdatabase.tayUserDao().insertUser(loginResponse.getUserVO());
                            authDelegate.showMessage(loginResponse.getMessage());
                            authDelegate.navigateToHome();
                        } else {
                            if (loginResponse.getStatus().equals("unverified")) {
                                // Nothing is stored for an unverified account. The view gets only
                                // the message to show with its verify screen.
                                unVerifyDelegate.showVerifyView(loginResponse.getMessage());
                            } else {
                                authDelegate.showMessage(loginResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so the progress bar is
                        // hidden here as well. The other request methods follow the same rule.
                        authDelegate.showMessage(e.getMessage());
                        authDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        authDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Builds a multipart sign-up request. Name, email and password go as text/plain parts, and the
     * profile and cover images are optional file parts.
     */
    public void onRegister(String userName, String email,
                           String password, String profileImg, String coverImg) {
        successfullyUserRegisterDelegate.showProgressBar();

        // Each image part stays null when its path is null or empty; TextUtils.isEmpty covers both
        // cases.
        MultipartBody.Part body = null;
        MultipartBody.Part coverImgBody = null;
        if (!TextUtils.isEmpty(profileImg)) {
            File file = new File(profileImg);
            // The file is only wrapped at this point and is read when the body is written. A
            // missing or unreadable file therefore shows up as a request error, not here.
            RequestBody fileReqBody = RequestBody.create(file, MediaType.parse("image/*"));
            body = MultipartBody.Part.createFormData("profile_image", file.getName(), fileReqBody);
        }

        if (!TextUtils.isEmpty(coverImg)) {
            File coverFile = new File(coverImg);
            RequestBody coverReqBody = RequestBody.create(coverFile, MediaType.parse("image/*"));
            coverImgBody = MultipartBody.Part.createFormData("cover_image", coverFile.getName(), coverReqBody);
        }

        // These three must be non-null, because RequestBody.create does not accept a null string.
        RequestBody userNameReqBody = RequestBody.create(userName, MediaType.parse("text/plain"));
        RequestBody emailReqBody = RequestBody.create(email, MediaType.parse("text/plain"));
        RequestBody passwordReqBody = RequestBody.create(password, MediaType.parse("text/plain"));

        mApi.loadSignUp(userNameReqBody, emailReqBody, passwordReqBody, body, coverImgBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserRegisterResponse response) {
                        // Success here is matched only by the exact status text "Sucessful", not
                        // by the "success" the other calls test for.
                        if (response.getStatus().equals("Sucessful")) {
                            // Only the new user id is passed on. No user row is written here; the
                            // login and verify methods write it.
                            successfullyUserRegisterDelegate.successfullyUserRegister(response.getUserId());
                        } else {
                            // Failure messages go to a Toast on the app context rather than to the
                            // delegate's showMessage.
                            Toast.makeText(TayApp.getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        successfullyUserRegisterDelegate.showMessage(e.getMessage());
                        successfullyUserRegisterDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        successfullyUserRegisterDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Uses the same success path as onLogin: store the user, show the message and go home. It has
     * no "unverified" branch, so every other status only shows the message.
     */
    public void onFbLogin(String facebookId, String name, String email, String profilePhoto) {
        authDelegate.showProgressBar();

        mApi.fbLogin(facebookId, name, email, profilePhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FbLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(FbLoginResponse loginResponse) {
                        if (loginResponse.getStatus().equals("success")) {
                            // The user comes from getTayUserVO, the fb response's own accessor.
                            mAppdatabase.tayUserDao().insertUser(loginResponse.getTayUserVO());
                            authDelegate.showMessage(loginResponse.getMessage());
                            authDelegate.navigateToHome();
                        } else {
                            authDelegate.showMessage(loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authDelegate.showMessage(e.getMessage());
                        authDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        authDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Asks the server to start a password reset for the email address.
     */
    public void getForgotPassword(@NonNull String email) {
        successfullyForgotPasswordDelegate.showProgressBar();
        mApi.getForgotPassword(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgotPasswordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ForgotPasswordResponse response) {
                        if (response != null) {
                            // On "success" the server message goes to successfullyForgotPassword.
                            // On any other status, showMessage receives the status text rather
                            // than the message.
                            if (response.getStatus().equals("success")) {
                                successfullyForgotPasswordDelegate.successfullyForgotPassword(response.getMessage());
                            } else {
                                successfullyForgotPasswordDelegate.showMessage(response.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        successfullyForgotPasswordDelegate.showMessage(e.getMessage());
                        successfullyForgotPasswordDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        successfullyForgotPasswordDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Sends the email, the reset code and the new password. A "success" response carries a user,
     * which is stored so the view lands on home already signed in.
     */
    public void loadResetPassword(String email, String resetCode, String password) {
        authDelegate.showProgressBar();

        mApi.loadResetPassword(email, resetCode, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        if (response.getStatus().equals("success")) {
                            mAppdatabase.tayUserDao().insertUser(response.getUserVO());
                            authDelegate.showMessage(response.getMessage());
                            authDelegate.navigateToHome();
                        } else {
                            authDelegate.showMessage(response.getMessage());
                        }
                    }

                    // On error only the progress bar is hidden; no message reaches the delegate.
                    @Override
                    public void onError(Throwable e) {
                        authDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        authDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Confirms a registration with the user id and the code. Success stores the returned user and
     * goes home without showing any server text, and failure shows the status text.
     */
    public void verifyRegister(int userId, String code) {
        authDelegate.showProgressBar();

        mApi.loadVerifyRegister(userId, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignUpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SignUpResponse response) {
                        if (response != null) {
                            if (response.getStatus().equals("success")) {
                                mAppdatabase.tayUserDao().insertUser(response.getUserVO());
                                authDelegate.navigateToHome();
                            } else {

                                authDelegate.showMessage(response.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authDelegate.showMessage(e.getMessage());
                        authDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        authDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Sends email, password and code together. Its handling matches onLogin's success and
     * plain-failure branches.
     */
    public void verifyLogin(String email, String password, String code) {
        authDelegate.showProgressBar();

        mApi.loadVerifyLogin(email, password, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        if (response != null) {
                            if (response.getStatus().equals("success")) {
                                mAppdatabase.tayUserDao().insertUser(response.getUserVO());
                                authDelegate.showMessage(response.getMessage());
                                authDelegate.navigateToHome();
                            } else {
                                authDelegate.showMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authDelegate.showMessage(e.getMessage());
                        authDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        authDelegate.hideProgressBar();
                    }
                });
    }
}
