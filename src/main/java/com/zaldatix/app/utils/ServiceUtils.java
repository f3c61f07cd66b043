/*
 * Asks a running service to close by sending it an Intent with action "close"; whether it actually
 * stops depends on how that service handles the action.
 */
package com.zaldatix.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.zaldatix.app.TayApp;

public class ServiceUtils {
    public static void stopDownloadService(Class<?> clss) {
        if (isMyServiceRunning(clss)) {
            Intent intent = new Intent(TayApp.getContext(), clss);
            intent.setAction("close");
            TayApp.getContext().startService(intent);
        }
    }

    private static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) TayApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running service the system reports and matches on the fully qualified class
        // name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
