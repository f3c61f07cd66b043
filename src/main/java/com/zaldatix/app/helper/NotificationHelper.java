package com.zaldatix.app.helper;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;

/**
 * Builds and posts progress notifications on TayApp's channel, which TayApp creates at start-up on
 * API 26+.
 */
public class NotificationHelper {
    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A silent, ongoing notification with a progress bar out of 100; at 100 it can be swiped away.
     */
    public NotificationCompat.Builder getNotification(String title, String body, int progress) {
        return new NotificationCompat.Builder(context, TayApp.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tay_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(progress < 100)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }

    public void notify(int id, NotificationCompat.Builder builder) {
        if (notificationManager != null) notificationManager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        if (notificationManager != null) notificationManager.cancel(id);
    }
}
