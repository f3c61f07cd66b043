/*
 * Runs a bound Android service that downloads HLS playlists one at a time from a first-in,
 * first-out queue and shows one custom ongoing notification with the queued names, the position,
 * the progress and a thumbnail. Clients bind, get the service through LocalBinder and call
 * createDownload. The first item of a batch builds the notification and starts a downloader, and
 * later items only join downloadVOList. The downloader's create callback starts the transfer, each
 * finished segment raises the shared percentage, and each finished item removes the queue head and
 * starts the next. The last item, an error, or the notification's close button cancels the
 * notification and resets the counters.
 */
package com.zaldatix.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.DownloadedVideoActivity;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mml.tay4u.com.DownloaderFactory;
import mml.tay4u.com.IDownloader;
import mml.tay4u.com.Task;
import mml.tay4u.com.hls.HLSDownloader;
import mml.tay4u.com.info.SnifferInfo;

public class HlsDownloadService extends Service {

    private static final String TAG = "DownloadService";
    private static final String DOWNLOAD_CLOSE = "close";
    private IDownloader mDownloader;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private RemoteViews  remoteViews;
    /**
     * Narrowing the millisecond clock to int keeps only its low 32 bits, so the id may be
     * negative; initialNotification assigns a fresh one for each batch.
     */
    private int notificationId = (int) System.currentTimeMillis();
    private NotificationTarget notificationTarget;
    private boolean isDownloading = false;
    /**
     * The head of this list is always the item being downloaded, because it is removed only in
     * mDownloadListener.onComplete.
     */
    List<DownloadVO> downloadVOList = new ArrayList<>();
    /**
     * One-based position of the current item within the batch, shown as "downloadCount/totalCount"
     * in the notification.
     */
    private int downloadCount=1;
    private int totalCount=0;
    /**
     * Overall progress for the whole batch, from 0 to 100, added to by getPercentage and rescaled
     * whenever another item joins.
     */
    private int downloadedPercentge=0;
    private String parentFolderName="0";

    /**
     * Clients cast the returned binder to LocalBinder to reach this instance and call
     * createDownload directly.
     */
    IBinder mBinder = new LocalBinder();
    @Override
    public IBinder onBind(Intent intent) {
        //Return the instance of our local binder
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The close button's PendingIntent carries DOWNLOAD_CLOSE, and it is compared without
        // regard to case; start intents with any other action do nothing.
        if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase(DOWNLOAD_CLOSE)) {
            downloadCount=1;
            totalCount=0;
            isDownloading=false;
            parentFolderName="0";
            downloadVOList = new ArrayList<>();
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notificationId);
                // The id becomes 0 only when the manager exists; the next batch's
                // initialNotification picks a new id anyway.
                notificationId=0;
            }
            // Asks the current downloader to delete its task; the downloader reference stays set
            // afterwards.
            deleteDownload();
        }
        // Asks the system to recreate the service and redeliver the last start intent if the
        // process is killed.
        return START_REDELIVER_INTENT;
    }

    public void createDownload(String videoTitle,String posterImage,String playlistUrl,String qualityHeight,String ownerUserId){

        // Every call overwrites the owner folder, so the most recent caller's id decides where the
        // next started item is stored.
        parentFolderName=ownerUserId;
        DownloadVO item = new DownloadVO(videoTitle,posterImage,playlistUrl,qualityHeight);

        if (downloadVOList == null) {
            downloadVOList = new ArrayList<>();
        }
        downloadVOList.add(item);
        totalCount++;
        // Builds a new notification only when nothing is downloading, which makes the first item
        // of a batch the one that creates remoteViews, mBuilder and the manager.
        initialNotification(isDownloading,item);


        // The first item starts right away; any later item only waits in the list until earlier
        // items finish.
        if (!isDownloading) {
            initialDownloading(item);
            isDownloading = true;
        }else {

            // Rescales the earlier progress to the larger batch, for example 60 with totalCount
            // now 2 gives 60*1/2 = 30, so the bar does not jump ahead of the share finished.
            downloadedPercentge = downloadedPercentge*(totalCount-1)/(totalCount);
            String queuedNames = "";
            for (DownloadVO val : downloadVOList) {
                // Joins the names with the literal separator " ,", so items A then B give "A ,B".
                queuedNames = String.format("%s%s%s", queuedNames, queuedNames.length() > 0 ? " ," : "", val.getName());
                Log.d("StartService", "Name " + queuedNames);
            }
            // Relies on remoteViews and mBuilder built by initialNotification earlier in this
            // batch.
            remoteViews.setTextViewText(R.id.tv_sound_name, queuedNames);
            remoteViews.setTextViewText(R.id.tv_current_statue,downloadCount+"/"+totalCount);
            mBuilder.setVibrate(new long[] { 0L });
            mNotificationManager.notify(notificationId, mBuilder.build());
        }

    }

    private void startDownload() {
        if (mDownloader != null) {
            mDownloader.start();
        }
    }

    private void deleteDownload() {
        if (mDownloader != null) {
            mDownloader.delete();
        }
    }

    public void initialDownloading(DownloadVO downloadItem) {
        String fileUrl = downloadItem.getUrl();
        // Downloads are stored under app-private storage, in a folder derived from the owner id
        // set by createDownload.
        File file = new File(TayApp.getContext().getFilesDir(), FileUtils.filePath(parentFolderName));

        Task task = new Task(fileUrl, fileUrl, file.getAbsolutePath());

        // A missing or empty title gets a generated "tay" name, which is written back to the item
        // so that the notification text and the folder name agree.
        if (downloadItem.getName() == null || downloadItem.getName().equalsIgnoreCase("") ||
                TextUtils.isEmpty(downloadItem.getName())) {
            // The int cast of the clock may be negative, so the generated name can contain a minus
            // sign.
            String parentName = "tay" + (int) System.currentTimeMillis();
            task.setParentDirectorName(parentName);
            downloadItem.setName(parentName);
        }
        else {
            task.setParentDirectorName(downloadItem.getName());
        }

        // Replaces any earlier downloader; the main listener drives the queue and the segment
        // listener drives the progress bar.
        mDownloader = DownloaderFactory.create(IDownloader.Type.HLS, task);
        mDownloader.setListener(mDownloadListener);
        if (mDownloader instanceof HLSDownloader) {
            HLSDownloader hlsDownloader = (HLSDownloader) mDownloader;
            hlsDownloader.setMediaSegmentListener(mSegmentdDownloadListener);
        }
        task.setCurrentStatus(Task.Status.CREATE);
        // start() is not called here; mDownloadListener.onCreated calls startDownload once
        // creation is reported.
        mDownloader.create();
        String name = "";

        for (DownloadVO item : downloadVOList) {
            name = String.format("%s%s%s", name, name.length() > 0 ? " ," : "", item.getName());
        }

        // The title lists the whole queue, including items already being processed, not just the
        // current item.
        mBuilder.setContentTitle(name);
        remoteViews.setTextViewText(R.id.tv_sound_name, name);
        remoteViews.setTextViewText(R.id.tv_current_statue,downloadCount+"/"+totalCount);
        // The bar shows the batch-wide downloadedPercentge, which is not reset between items.
        remoteViews.setProgressBar(R.id.progressBar1, 100, downloadedPercentge, false);
        mBuilder.setVibrate(new long[] { 0L });
        mNotificationManager.notify(notificationId, mBuilder.build());
        // Glide loads the thumbnail into iv_logo and reposts the notification under the same
        // notificationId.
        notificationTarget
                = new NotificationTarget(
                TayApp.getContext(),
                R.id.iv_logo,
                remoteViews,
                mBuilder.build(),
                notificationId);
        Glide.with(TayApp.getContext()).asBitmap().load(ApiClient.serverUrl("https://media.example/thumb/" + downloadItem.getPostImage())).into(notificationTarget);
    }

    private void initialNotification(boolean isDownloadingNow,DownloadVO item) {
        if (!isDownloadingNow) {
            // Each new batch gets its own notification id, so a notification cancelled earlier is
            // not reused.
            notificationId = (int) System.currentTimeMillis();
            remoteViews = new RemoteViews(HlsDownloadService.this.
                    getPackageName(), R.layout.download_notification_view_item);
            remoteViews.setTextViewText(R.id.tv_sound_name,item.getName());
            remoteViews.setTextViewText(R.id.tv_current_statue,downloadCount+"/"+totalCount);
            remoteViews.setTextViewText(R.id.tv_current_percent,"0"+"/"+100);
            remoteViews.setProgressBar(R.id.progressBar1, 100, downloadedPercentge, false);
            Intent closeIntent = new Intent(this, HlsDownloadService.class);
            closeIntent.setAction(DOWNLOAD_CLOSE);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the close
            // button across batches.
            PendingIntent closePendingIntent = PendingIntent.getService(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_close, closePendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager = TayApp.getContext().getSystemService(NotificationManager.class);
            } else {
                mNotificationManager = (NotificationManager) TayApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }

            Intent intent = new Intent(this, DownloadedVideoActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, intent, 0);


            String channelId = "Tay_Notification_id";
            // The notification is ongoing and alerts only once, so the many repeated notify calls
            // stay silent and cannot be swiped away; the close button is how the user stops the
            // batch.
            mBuilder = new NotificationCompat.Builder(TayApp.getContext(), channelId)
                    .setSmallIcon(R.drawable.ic_tay_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(TayApp.getContext().getResources(), R.drawable.ic_tay_launcher))
                    .setContentTitle(item.getName())
                    .setContentText(item.getName())
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setVibrate(new long[] { 0L })
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setCustomBigContentView(remoteViews)
                    .setContent(remoteViews);

            mBuilder.setContentIntent(contentIntent);
            // Notification channels exist only from API 26, so older versions use the channel id
            // in the builder alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "TayChannel";
                String channelDescription = "TayChannel";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(channelDescription);
                channel.setShowBadge(true);
                channel.setVibrationPattern(new long[]{ 0L });
                channel.enableVibration(false);
                mNotificationManager.createNotificationChannel(channel);
            }

            notificationTarget = new NotificationTarget(
                    TayApp.getContext(),
                    R.id.iv_logo,
                    remoteViews,
                    mBuilder.build(),
                    notificationId);
            Glide.with(TayApp.getContext()).asBitmap().load(ApiClient.serverUrl("https://media.example/thumb/" + item.getPostImage())).into(notificationTarget);
        }
    }



    /**
     * Of these callbacks only onComplete changes state: each finished segment's size is fed into
     * the progress calculation.
     */
    IDownloader.DownloadListener mSegmentdDownloadListener = new IDownloader.DownloadListener() {
        @Override
        public void onCreated(Task task, SnifferInfo info) {
            Log.d(TAG, "Segment Create Url ==  " +info.realUrl);
            Log.d(TAG, "Segment Create ContentLength ==  " +info.contentLength);
        }

        @Override
        public void onStart(Task task) {
            Log.d("SEGMENT", "Segment Task " + task.getUrl());
        }

        @Override
        public void onPause(Task task) {
            Log.d(TAG, "Segment Pause " + task.getUrl());
        }

        @Override
        public void onProgress(Task task, long current, long total) {
        }

        @Override
        public void onError(Task task, int errorCode, String errorMessage) {
            Log.d(TAG, "Segment Error " + errorMessage);
        }

        @Override
        public void onComplete(Task task, long filesize) {
            Log.d(TAG, "Segment Complete " + filesize);
            // Uses the head item's total size because the head is the item being downloaded;
            // filesize is narrowed to int.
            onUpdateNotification(downloadVOList.get(0).getTotalSize(), (int) filesize);
        }

        @Override
        public void onSaveInstance(Task task, byte[] bytes) {
        }


    };

    IDownloader.DownloadListener mDownloadListener = new IDownloader.DownloadListener() {
        @Override
        public void onCreated(Task task, SnifferInfo info) {
            Log.d(TAG, "Service Create Url ==  " +info.realUrl);
            Log.d(TAG, "Service Create ContentLength ==  " +info.contentLength);
            // Creation and start are chained here, so an item begins transferring only after its
            // downloader reports that it was created.
            startDownload();
            isDownloading=true;
        }

        @Override
        public void onStart(Task task) {
            Log.d(TAG, String.format("Task %s << .>>%s", task.getUrl(), task.getUrl().getBytes().toString()));
        }

        @Override
        public void onPause(Task task) {
            Log.d(TAG, "Pause " + task.getUrl());
        }

        @Override
        public void onProgress(Task task, long current, long total) {
            Log.d(TAG,isDownloading+ "Start Progress total :: "
                    + current + "/" + total);
        }

        @Override
        public void onError(Task task, int errorCode, String errorMessage) {
            // An error drops the whole remaining queue, not just the failing item, and resets
            // every counter to its initial value.
            Log.d(TAG, "Error " + errorMessage);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notificationId);
            }
            isDownloading=false;
            downloadVOList = new ArrayList<>();
            downloadCount=1;
            downloadedPercentge=0;
            totalCount=0;
            parentFolderName="0";

        }

        @Override
        public void onComplete(Task task, long filesize) {
            Log.d(TAG, "Complete " + filesize);
            // Reposts the final bar for the finished item before moving on or cancelling.
            remoteViews.setProgressBar(R.id.progressBar1, 100, downloadedPercentge, false);
            mBuilder.setVibrate(new long[] { 0L });
            mNotificationManager.notify(notificationId, mBuilder.build());
            // More than one entry means another item is waiting behind the finished head.
            if (downloadVOList != null && downloadVOList.size() > 1) {
                downloadCount += 1;
                downloadVOList.remove(0);
                // The next item reuses the existing notification, remoteViews and builder, because
                // initialNotification is not called again for it.
                initialDownloading(downloadVOList.get(0));
                isDownloading=true;
            } else {
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(notificationId);
                }
                isDownloading=false;
                downloadVOList = new ArrayList<>();
                downloadCount=1;
                downloadedPercentge=0;
                totalCount=0;
                parentFolderName="0";
            }
        }

        @Override
        public void onSaveInstance(Task task, byte[] bytes) {
            // Saved state goes to a fixed bundle.tmp in external storage, so each save overwrites
            // the previous one.
            saveInstanceToFile(new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                    FileUtils.filePath( getPackageName()) + "/bundle.tmp"), bytes);
        }


    };

    /**
     * Writes the bytes over the whole file; any failure, such as a missing directory, is only
     * printed and the callback continues.
     */
    private void saveInstanceToFile(File cacheFile, byte[] bytes) {
        System.out.println("onSaveInstance data.length:" + bytes.length);
        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reposts the notification with the new batch percentage; a non-numeric totalSize is caught
     * and leaves the notification unchanged.
     */
    private void onUpdateNotification(String totalSize,int currentSize) {
        if (mNotificationManager != null) {
            try {

                int size = Integer.parseInt(totalSize);
                // The parsed total is doubled before it is used as the divisor in getPercentage.
                size=size*2;
                int percentage = getPercentage(size, currentSize);

                remoteViews.setProgressBar(R.id.progressBar1, 100, percentage, false);
                remoteViews.setTextViewText(R.id.tv_current_percent,percentage+"/"+100);
                mBuilder.setVibrate(new long[] { 0L });
                mNotificationManager.notify(notificationId, mBuilder.build());


                Log.d(TAG,size+" Segment Complete Update true == " +percentage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.d(TAG,"Segment Complete Update ERror"+e.getMessage());
            }

        } else {
            Log.d(TAG, "Notification Manager Error");
        }
    }

    // Adds this segment's share to the overall progress, capped below 100 until completion
    private int getPercentage(int totalSize,int currentSize){
        // Integer arithmetic, for example totalSize 2000 (from "1000" doubled) and currentSize
        // 6000 give (1000*100)/2000 = 50; a currentSize below 6 adds 0.
        int percentage = (((currentSize/6) * 100)/totalSize);
        // Scales the segment's share by the batch size, so with 2 items the 50 above becomes 25.
        percentage = percentage/totalCount;
        // No single segment may add more than one item's share; above that cap it adds the share
        // minus 2, for example 48 when totalCount is 2.
        int limit = 100/totalCount;
        if(percentage>limit){
            percentage=limit-2;

        }
        downloadedPercentge+=percentage;
        // Keeps the running total at or below 100 by snapping overflow to 98; the notification is
        // cancelled when the last item completes.
        if(downloadedPercentge>100){
            downloadedPercentge=98;
        }
        return downloadedPercentge;
    }

    //Class for clients to access
    public class LocalBinder extends Binder {

        /**
         * Returns the running service itself, so calls made through it share the queue and
         * notification state above.
         */
        public HlsDownloadService getServerInstance()
        {

            return HlsDownloadService.this;
        }
    }

}
