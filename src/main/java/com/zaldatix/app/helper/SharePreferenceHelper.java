package com.zaldatix.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatix.app.TayApp;

/**
 * Values kept in TayApp's SecurePreferences. If TayApp has not set those up yet, the context's
 * private "Tay" preferences are used instead.
 */
public class SharePreferenceHelper {
    private static final String IS_PROFILE_EDIT = "IS_PROFILE_EDIT";
    private final SharedPreferences preferences;

    public SharePreferenceHelper(Context context) {
        SharedPreferences securePreferences = TayApp.getSharePreference();
        preferences = securePreferences != null ? securePreferences : context.getSharedPreferences("Tay", Context.MODE_PRIVATE);
    }

    /**
     * 1 after a successful profile edit, so the home screen knows to refresh the user's photo.
     */
    public void setIsProfileEdit(int isProfileEdit) {
        preferences.edit().putInt(IS_PROFILE_EDIT, isProfileEdit).apply();
    }

    /**
     * 0 when never set.
     */
    public int getIsProfileEdit() {
        return preferences.getInt(IS_PROFILE_EDIT, 0);
    }
}
