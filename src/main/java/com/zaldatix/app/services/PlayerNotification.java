/*
 * Shows an ongoing media-control notification for a player screen and turns taps on its buttons
 * into calls on a listener. A client binds, gets the service object through LocalBinder, registers
 * an OnNotificationPlayerControl with setOnNotificationPlayerControl, then calls
 * createNotification for a streamed video or createNotificationDownloaded for a downloaded file.
 * Button taps come back as start commands, and onStartCommand maps each command's action to a
 * listener method. The update methods and setPlayerState redraw the same RemoteViews and re-post
 * it under notificationId. cancleNotification removes it and sets isFinish, which makes updates
 * no-ops until the next create call picks a fresh id.
 */
package com.zaldatix.app.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.DownloadVideoDetailActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;

import java.util.Objects;

public class PlayerNotification extends Service {

    /**
     * Lets an in-process client that bound to the service reach this instance directly, which is
     * how the listener and the create and update calls get here.
     */
    public class LocalBinder extends Binder {
        public PlayerNotification getServerInstance() {
            return PlayerNotification.this;
        }
    }

    /**
     * One binder is built per service instance, so every client binding gets back the same object.
     */
    IBinder mBinder = new LocalBinder();

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    /**
     * Created anew by each create method, then changed in place by the update methods,
     * setPlayerState and the Play_Pause tap. Each notify call in this class rebuilds from
     * mBuilder, which carries this same layout.
     */
    private RemoteViews notificationLayout;
    /**
     * Rebuilt on each create or update call so that the pending image load re-posts under the
     * current notificationId.
     */
    private NotificationTarget notificationTarget;

    /**
     * Starts at 0 and is only replaced after a close. The replacement is the millisecond clock
     * cast to int, so only its low 32 bits survive and the id can be negative, which notify
     * accepts.
     */
    private int notificationId = 0;
    /**
     * Also decides which activity opens when the body of a downloaded-file notification is tapped.
     */
    private OnNotificationPlayerControl onNotificationPlayerControl;
    /**
     * Set by cancleNotification and cleared by the next create call; while it is true, the update
     * methods and setPlayerState return without touching the notification.
     */
    private boolean isFinish = false;

    /**
     * Mirrors the play/pause icon; it starts true, so the first Play_Pause tap pauses.
     */
    public boolean isPlay = true;

    /**
     * Must be set before the buttons are used, since onStartCommand drops taps while it is null;
     * createNotificationDownloaded also reads it.
     */
    public void setOnNotificationPlayerControl(OnNotificationPlayerControl onNotificationPlayerControl){
        this.onNotificationPlayerControl = onNotificationPlayerControl;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Relies on notificationLayout, mBuilder and mNotificationManager having been set by a create
     * call; a Play_Pause tap arriving before that reaches null fields.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each button's PendingIntent arrives here as a start command carrying its action. With no
        // listener, as after the process was restarted, a tap is ignored.
        if (intent.getAction() != null && onNotificationPlayerControl != null){
            // Actions are matched, ignoring case, against the strings the create methods set on
            // each intent.
            if (intent.getAction().equalsIgnoreCase("Close_noti")){
                cancleNotification();
                // The notification is removed before the listener hears that background play is
                // over, so isFinish is already true if the listener calls the update methods.
                onNotificationPlayerControl.onBackgroundPlay(false);
            } else if (intent.getAction().equalsIgnoreCase("Previous")){
                onNotificationPlayerControl.onPlayerPrevious();

            } else if (intent.getAction().equalsIgnoreCase("Rewind")){
                onNotificationPlayerControl.onPlayerRewind();

            } else if (intent.getAction().equalsIgnoreCase("Forward")){
                onNotificationPlayerControl.onPlayerForward();

            } else if (intent.getAction().equalsIgnoreCase("Next")){
                onNotificationPlayerControl.onPlayerNext();

            } else if (intent.getAction().equalsIgnoreCase("Play_Pause")){

                // Toggles from the service's own flag, not from the player, then tells the
                // listener; setPlayerState keeps the two aligned when the player changes state by
                // other means.
                if (isPlay){
                    isPlay = false;
                    onNotificationPlayerControl.onPlayerPause();
                    notificationLayout.setImageViewResource(R.id.ibtn_play_pause, R.drawable.exo_controls_play);
                } else {
                    isPlay = true;
                    onNotificationPlayerControl.onPlayerPlay();
                    notificationLayout.setImageViewResource(R.id.ibtn_play_pause, R.drawable.exo_controls_pause);
                }
                // Rebuilding from mBuilder picks up the icon change because the builder holds the
                // same RemoteViews object that was just changed.
                mNotificationManager.notify(notificationId, mBuilder.build());

            }

        }

        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the ongoing notification, which the user cannot swipe away, would outlive
        // the service.
        cancleNotification();
    }

    /**
     * Follows the same flow as createNotification, except that the title is the downloaded file's
     * name, the image is the download's post image, and the tap target depends on the listener's
     * type. user is not read.
     */
    public void createNotificationDownloaded(DownloadVO download, TayUserVO user){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
        } else {
            mNotificationManager = (NotificationManager) TayApp.getContext().getSystemService(NOTIFICATION_SERVICE);
        }

        // Removes whatever is showing under the current id before the id may be replaced below;
        // otherwise a notification under the old id would stay on screen.
        Objects.requireNonNull(mNotificationManager).cancel(notificationId);

        // A closed notification gets a fresh id the next time it is shown
        if (isFinish){
            notificationId = (int) System.currentTimeMillis();
            isFinish = false;
        }


        Intent notificationIntent;
        if (onNotificationPlayerControl instanceof TayVideoDetailActivity){
            notificationIntent = new Intent(this, TayVideoDetailActivity.class);
        } else {
            notificationIntent = new Intent(this, DownloadVideoDetailActivity.class);
        }

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier content intent. A tap then
        // opens the screen chosen above. NEW_TASK is required to start an activity from a service
        // context. REORDER_TO_FRONT brings back the playing screen with its own extras (this intent
        // carries none, and DownloadVideoDetailActivity cannot start without its list).
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // All six intents target this service and differ only by action. PendingIntent matching
        // compares actions, so sharing request code 0 still yields six separate PendingIntents,
        // and FLAG_UPDATE_CURRENT reuses each one across create calls.
        Intent previousIntent = new Intent(this, PlayerNotification.class);
        Intent rewindIntent = new Intent(this, PlayerNotification.class);
        Intent forwardIntent = new Intent(this, PlayerNotification.class);
        Intent nextIntent = new Intent(this, PlayerNotification.class);
        Intent playPauseIntent = new Intent(this, PlayerNotification.class);
        Intent exitIntent = new Intent(this, PlayerNotification.class);

        previousIntent.setAction("Previous");
        rewindIntent.setAction("Rewind");
        forwardIntent.setAction("Forward");
        nextIntent.setAction("Next");
        playPauseIntent.setAction("Play_Pause");
        exitIntent.setAction("Close_noti");

        PendingIntent pPreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pRewindIntent = PendingIntent.getService(this, 0,
                rewindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pForwardIntent = PendingIntent.getService(this, 0,
                forwardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pNextIntent = PendingIntent.getService(this, 0,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pPlayPauseIntent = PendingIntent.getService(this, 0,
                playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pExitIntent = PendingIntent.getService(this, 0,
                exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The collapsed and expanded views both use this one RemoteViews object, so a single
        // change updates both.
        notificationLayout = new RemoteViews(getPackageName(), R.layout.player_notification_view);
        notificationLayout.setTextViewText(R.id.tv_sound_name, download.getDownLoadFile().getName());
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_prev, pPreviousIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_skip_prev, pRewindIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_skip_next, pForwardIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_next, pNextIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_play_pause, pPlayPauseIntent);
        notificationLayout.setOnClickPendingIntent(R.id.btn_close, pExitIntent);

        // setOngoing keeps the notification from being swiped away, and setOnlyAlertOnce stops
        // each re-post from alerting again. On Android 8 and later it appears only if a channel
        // with this id exists.
        mBuilder = new NotificationCompat.Builder(TayApp.getContext(), "Tay_Notification_id")
                .setSmallIcon(R.drawable.ic_tay_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(TayApp.getContext().getResources(),
                        R.drawable.ic_tay_launcher))
                .setContentTitle("Tay")
                .setContentText("Tay")
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContent(notificationLayout)
                .setCustomBigContentView(notificationLayout)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        // Glide loads the image in the background. When it arrives, the target puts it into
        // iv_audio_logo and re-posts under notificationId, so the text shows first and the picture
        // follows.
        notificationTarget = new NotificationTarget(
                TayApp.getContext(),
                R.id.iv_audio_logo,
                notificationLayout,
                mBuilder.build(),
                notificationId
        );

        Glide.with(TayApp.getContext())
                .asBitmap()
                .load(ApiClient.serverUrl("https://media-host.example/thumb/"+download.getPostImage()))
                .into(notificationTarget);
        // Posted at once, so the notification does not wait for the image load.
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Builds the notification for a streamed video, titled with its post title; the tap intent
     * always opens TayVideoDetailActivity, without REORDER_TO_FRONT. user is not read.
     */
    public void createNotification(VideoVO video, TayUserVO user) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
        } else {
            mNotificationManager = (NotificationManager) TayApp.getContext().getSystemService(NOTIFICATION_SERVICE);
        }

        Objects.requireNonNull(mNotificationManager).cancel(notificationId);

        // A closed notification gets a fresh id the next time it is shown
        if (isFinish){
            notificationId = (int) System.currentTimeMillis();
            isFinish = false;
        }


        Intent notificationIntent = new Intent(this, TayVideoDetailActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent previousIntent = new Intent(this, PlayerNotification.class);
        Intent rewindIntent = new Intent(this, PlayerNotification.class);
        Intent forwardIntent = new Intent(this, PlayerNotification.class);
        Intent nextIntent = new Intent(this, PlayerNotification.class);
        Intent playPauseIntent = new Intent(this, PlayerNotification.class);
        Intent exitIntent = new Intent(this, PlayerNotification.class);

        previousIntent.setAction("Previous");
        rewindIntent.setAction("Rewind");
        forwardIntent.setAction("Forward");
        nextIntent.setAction("Next");
        playPauseIntent.setAction("Play_Pause");
        exitIntent.setAction("Close_noti");

        PendingIntent pPreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pRewindIntent = PendingIntent.getService(this, 0,
                rewindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pForwardIntent = PendingIntent.getService(this, 0,
                forwardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pNextIntent = PendingIntent.getService(this, 0,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pPlayPauseIntent = PendingIntent.getService(this, 0,
                playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pExitIntent = PendingIntent.getService(this, 0,
                exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayout = new RemoteViews(getPackageName(), R.layout.player_notification_view);
        notificationLayout.setTextViewText(R.id.tv_sound_name, video.getVidPostTitle());
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_prev, pPreviousIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_skip_prev, pRewindIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_skip_next, pForwardIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_next, pNextIntent);
        notificationLayout.setOnClickPendingIntent(R.id.ibtn_play_pause, pPlayPauseIntent);
        notificationLayout.setOnClickPendingIntent(R.id.btn_close, pExitIntent);

        mBuilder = new NotificationCompat.Builder(TayApp.getContext(), "Tay_Notification_id")
                .setSmallIcon(R.drawable.ic_tay_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(TayApp.getContext().getResources(),
                        R.drawable.ic_tay_launcher))
                .setContentTitle("Tay")
                .setContentText("Tay")
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContent(notificationLayout)
                .setCustomBigContentView(notificationLayout)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        notificationTarget = new NotificationTarget(
                TayApp.getContext(),
                R.id.iv_audio_logo,
                notificationLayout,
                mBuilder.build(),
                notificationId
        );

        Glide.with(TayApp.getContext())
                .asBitmap()
                .load(ApiClient.serverUrl("https://media-host.example/thumb/"+video.getVidPostImg()))
                .into(notificationTarget);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Before any create call, mNotificationManager is still null and nothing is cancelled, but
     * isFinish is still set, so the next create call picks a new id.
     */
    public void cancleNotification(){
        isFinish = true;
        if (mNotificationManager != null)
            mNotificationManager.cancel(notificationId);
    }

    /**
     * Runs only when unbindService is called on this service as a Context; a client unbinding
     * through its own context does not reach it.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        cancleNotification();
        super.unbindService(conn);
    }

    /**
     * Does nothing after a close. Changes only the title and image; the buttons, tap intent and id
     * stay as the last create call set them.
     */
    public void updateNotification(VideoVO video, TayUserVO user){
        if (!isFinish){
            notificationLayout.setTextViewText(R.id.tv_sound_name, video.getVidPostTitle());
            // Posted before the image request, so the new title appears at once while the old
            // picture remains until the new one loads.
            mNotificationManager.notify(notificationId, mBuilder.build());

            notificationTarget = new NotificationTarget(
                    TayApp.getContext(),
                    R.id.iv_audio_logo,
                    notificationLayout,
                    mBuilder.build(),
                    notificationId
            );

            Glide.with(TayApp.getContext())
                    .asBitmap()
                    .load(ApiClient.serverUrl("https://media-host.example/thumb/"+video.getVidPostImg()))
                    .into(notificationTarget);
        }
    }

    /**
     * Same as updateNotification, but takes the title from the downloaded file's name and the
     * image from the download's post image.
     */
    public void updateNotificationDownloaded(DownloadVO download, TayUserVO user){
        if (!isFinish){
            notificationLayout.setTextViewText(R.id.tv_sound_name, download.getDownLoadFile().getName());
            mNotificationManager.notify(notificationId, mBuilder.build());

            notificationTarget = new NotificationTarget(
                    TayApp.getContext(),
                    R.id.iv_audio_logo,
                    notificationLayout,
                    mBuilder.build(),
                    notificationId
            );

            Glide.with(TayApp.getContext())
                    .asBitmap()
                    .load(ApiClient.serverUrl("https://media-host.example/thumb/"+download.getPostImage()))
                    .into(notificationTarget);
        }
    }

    /**
     * Lets the player push its real state, so the icon and isPlay stay right when playback changes
     * outside the notification; ignored after a close.
     */
    public void setPlayerState(boolean isPlay){
        if (!isFinish){
            this.isPlay = isPlay;
            if (isPlay){
                notificationLayout.setImageViewResource(R.id.ibtn_play_pause, R.drawable.exo_controls_pause);

            } else {
                notificationLayout.setImageViewResource(R.id.ibtn_play_pause, R.drawable.exo_controls_play);

            }

            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }



    /**
     * Each method answers one notification button, and onBackgroundPlay(false) follows a tap on
     * close.
     */
    public interface OnNotificationPlayerControl {
        void onPlayerPlay();
        void onPlayerPause();
        void onPlayerPrevious();
        void onPlayerRewind();
        void onPlayerForward();
        void onPlayerNext();
        void onBackgroundPlay(boolean backgroundPlay);
    }
}
