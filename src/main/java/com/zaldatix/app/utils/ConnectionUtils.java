package com.zaldatix.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zaldatix.app.TayApp;

public class ConnectionUtils {
    /**
     * Check the network connection. This method will return true if and only if there is connection setup properly, otherwise, return false.
     *
     * @return Network connection status
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) TayApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (null != connectivityManager.getActiveNetworkInfo()
                && connectivityManager.getActiveNetworkInfo().isConnected());
    }
}
