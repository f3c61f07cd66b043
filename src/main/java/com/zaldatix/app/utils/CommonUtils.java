package com.zaldatix.app.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class CommonUtils {
    /**
     * False for null or empty text.
     */
    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
