/*
 * Shows and cancels an upload progress notification through NotificationHelper, always under
 * NOTIFICATION_ID, so every instance updates and cancels the same notice.
 */
package com.zaldatix.app.utils;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zaldatix.app.R;
import com.zaldatix.app.helper.NotificationHelper;

public class UploadNotiUtils {
    private int notificationId = 0;
    private Context context;
    public static final int NOTIFICATION_ID = 202;

    NotificationCompat.Builder notification;
    NotificationHelper mNotificationHelper;

    public UploadNotiUtils(Context context, int notiId) {
        mNotificationHelper = new NotificationHelper(context);
        this.context = context;
        this.notificationId = notiId;
    }

    public void showUploadProgressNoti(int progress) {
        // progress also appears as text out of 100, so 42 becomes "42/100".
        notification = mNotificationHelper.getNotification(context.getString(R.string.uploading), progress + "/100", progress);
        mNotificationHelper.notify(NOTIFICATION_ID, notification);
    }

    public void cancelNoti() {
        mNotificationHelper.cancelNotification(NOTIFICATION_ID);
    }
}
