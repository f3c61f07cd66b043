package com.zaldatix.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatix.app.TayApp;

/**
 * Values kept in TayApp's SecurePreferences.
 */
public class SharePreferenceHelper {
    private static final String IS_PROFILE_EDIT = "IS_PROFILE_EDIT";
    private final SharedPreferences preferences;

    public SharePreferenceHelper(Context context) {
        preferences = TayApp.getSharePreference();
    }

    /**
     * 1 after a successful profile edit (the home screen reloads the user's photo on every return).
     */
    public void setIsProfileEdit(int isProfileEdit) {
        preferences.edit().putInt(IS_PROFILE_EDIT, isProfileEdit).apply();
    }
}
