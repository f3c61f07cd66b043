/*
 * Callback contracts for account actions: home navigation, a logout status, email verification, a
 * forgot-password message and a registered user id; every one extends BaseDelegate.
 */
package com.zaldatix.app.delegate;

public interface AuthDelegate extends BaseDelegate {
    interface UnVerifyDelegate extends BaseDelegate {
        void showVerifyView(String email);
    }

    interface SuccessfullyForgotPasswordDelegate extends BaseDelegate {
        void successfullyForgotPassword(String msg);
    }

    interface SuccessfullyUserRegisterDelegate extends BaseDelegate {
        void successfullyUserRegister(int user_id);
    }

    void navigateToHome();

    void logoutResponse(String status);
}
