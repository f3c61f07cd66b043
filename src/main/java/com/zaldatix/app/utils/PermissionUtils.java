/*
 * Checks runtime permissions for storage, notification policy and camera, and requests the missing
 * ones from the given activity. Each method returns true only when nothing has to be asked for.
 * When a method returns false, the user's answer arrives later in the activity's
 * onRequestPermissionsResult under the request codes used here, and the caller must check again
 * then. Below API 23 the storage checks return true, since permissions are granted at install
 * time.
 */
package com.zaldatix.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.zaldatix.app.TayApp;

public class PermissionUtils {

    public static boolean haveStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (TayApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && TayApp.getContext().checkSelfPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error","You have permission");
                return true;
            } else {
                Log.e("Permission error","You have asked for permission");

                // Each missing permission is requested on its own, notification policy with code 2
                // and storage with code 1, so the result handler can tell the two apart.
                if (TayApp.getContext().checkSelfPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY}, 2);
                }
                if (TayApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

                return false;
            }
        } else {
            Log.e("Permission error","You already have the permission");
            return true;
        }
    }

    public static boolean haveCameraPermission(Activity activity, String type) {
        if (ActivityCompat.checkSelfPermission(TayApp.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera is only requested once storage is already granted; otherwise only storage
            // is asked for, under 2305 for "picture" and 2309 for anything else, and the camera is
            // requested on a later call. type must not be null here.
            if (type.equalsIgnoreCase("picture")) {
                if (haveCameraStoragePermission(activity, 2305)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            1280);
                }
            } else {
                if (haveCameraStoragePermission(activity, 2309)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            2048);
                }
            }
            return false;
        } else {
            // Storage is not checked when the camera is already granted.
            return true;
        }
    }


    private static boolean haveCameraStoragePermission(Activity activity, int permissionCameraRequestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (TayApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error","You have permission");
                return true;
            } else {
                if (TayApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCameraRequestCode);
                }

                return false;
            }
        } else {
            return true;
        }
    }
}
