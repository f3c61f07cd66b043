/*
 * Posts app notifications on a single channel and clears them. On API 26 and later, each show
 * method builds that channel with high importance and registers it just before posting. It gets
 * the NotificationManager by class there, and by service name on older versions. Tapping a notice
 * opens an activity chosen from the arguments, wrapped in a PendingIntent made by a
 * TaskStackBuilder. Both show methods post under the same id, so a new notice replaces whichever
 * one was posted last, and clearAllNotification removes everything the app has posted.
 */
package com.zaldatix.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.activities.VideoInfoUploadActivity;

import java.util.Objects;

public class NotificationUtils {
    /**
     * Shared id for every notice from this class; calling notify with an id that is already
     * showing updates that notice instead of adding a second one.
     */
    private static final int GENERAL_NOTIFICATION_ID = 4200;

    public static void showNotification(String message, int id) {
        // Stays 0 below API 24, but it is only read when a channel is created on API 26 or later,
        // where it is always IMPORTANCE_HIGH.
        int importance = 0;
        NotificationChannel channel = null;
        Context context = TayApp.getContext();
        if (Build.VERSION.SDK_INT >= 24) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("my_channel_01", TayApp.getContext().getString(R.string.app_name), importance);
        }

        NotificationManager mNotificationManager;

        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
        } else {
            mNotificationManager = ((NotificationManager)TayApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }
        // id is the video id handed to the upload screen, not the notification id, which stays
        // GENERAL_NOTIFICATION_ID.
        Intent resultIntent = VideoInfoUploadActivity.newIntent(id, false, 0);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means an existing pending intent for an equal
        // intent is reused and given this intent's extras, rather than a new one being made.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(TayApp.getContext(), "my_channel_01")
                .setContentTitle(TayApp.getContext().getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_tay_launcher)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build();
        // On API 26 and later the channel must exist before notify, or the notice is not shown;
        // creating it again with the same id is allowed and keeps any settings the user has
        // changed.
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(channel);
        }
        Objects.requireNonNull(mNotificationManager).notify(GENERAL_NOTIFICATION_ID, notification);
    }

    /**
     * Picks the tap target by type. "follower" and "subscriber" open userId's profile, "video
     * upload" opens the upload screen, and any other non-empty type opens the video detail for
     * videoId. An empty type still posts the notice, with no tap target.
     */
    public static void showVideoNotification(String type, String message, int userId, int videoId) {
        int importance = 0;
        NotificationChannel channel = null;
        Context context = TayApp.getContext();
        if (Build.VERSION.SDK_INT >= 24) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("my_channel_01", TayApp.getContext().getString(R.string.app_name), importance);
        }

        NotificationManager mNotificationManager;

        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
        } else {
            mNotificationManager = ((NotificationManager)TayApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }
        Intent intent = null;

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("follower") || type.equals("subscriber")) {
                intent = UserProfileActivity.newIntent(userId);
            } else if (type.equals("video upload")) {
                intent = VideoInfoUploadActivity.newIntent(videoId, false, 0);
            } else {
                intent = TayVideoDetailActivity.newIntent(videoId, 0);
            }
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        PendingIntent resultPendingIntent = null;
        // With no intent the stack stays empty, so no pending intent is made and setContentIntent
        // receives null.
        if (intent != null) {
            stackBuilder.addNextIntent(intent);

            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(TayApp.getContext(), "my_channel_01")
                .setContentTitle(TayApp.getContext().getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_tay_launcher)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build();
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(channel);
        }

        Objects.requireNonNull(mNotificationManager).notify(GENERAL_NOTIFICATION_ID, notification);
    }

    public static void clearAllNotification() {
        NotificationManager notificationManager;

        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
        } else {
            notificationManager = ((NotificationManager)TayApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }
        // Cancels every notification this app has posted, under any id.
        notificationManager.cancelAll();
    }
}
