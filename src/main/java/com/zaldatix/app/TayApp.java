/*
 * Application subclass that publishes itself through a static instance, then sets the theme, user
 * agent, crash handler, notification channel, SecurePreferences store and the Facebook SDK in
 * onCreate. Static factories build ExoPlayer data sources from that instance and user agent, so
 * they are meant to be called only after onCreate has run. The offline path puts a read-only cache
 * over a SimpleCache that is created lazily under the app's files directory. The class also hands
 * WorkManager its configuration on demand.
 */
package com.zaldatix.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.securepreferences.SecurePreferences;
import com.zaldatix.app.helper.LocalFileUncaughtExceptionHandler;
import com.zaldatix.app.utils.FileUtils;

import java.io.File;

public class TayApp extends Application implements Configuration.Provider {
    /**
     * Set first thing in onCreate and read by every static helper through getContext, so it is
     * null before the application is created.
     */
    public static TayApp instance;
    public static final String TAG = "TayApp";

    public static final String CHANNEL_ID = "Tay_Notification_id";
    private static final String CHANNEL_NAME = "Tay_Notification_name";

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    /**
     * Assigned in onCreate from the app name; the HTTP factories read it when they are built.
     */
    protected static String userAgent;
    /**
     * Null until onCreate builds the SecurePreferences; getSharePreference returns it as is.
     */
    private static SharedPreferences prefs;

    /**
     * Both this and downloadCache are created on first request and then reused for the rest of the
     * process.
     */
    private static File downloadDirectory;
    private static Cache downloadCache;
    /***
     * Returns Application class's instance as a Context object
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes in them can be loaded
        // during application setup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that anything triggered from there can already reach
        // getContext.
        instance = this;
        super.onCreate();
        // The adapters inflate their rows with this context, so it carries the app's theme.
        setTheme(R.style.AppTheme);
        // ExoPlayer's Util.getUserAgent builds the string from the app name plus version and
        // platform details.
        userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        // Setup uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler(new LocalFileUncaughtExceptionHandler(
                this, Thread.getDefaultUncaughtExceptionHandler()));
        // Must run before any notification is posted to CHANNEL_ID on API 26 and later; creating a
        // channel that already exists with the same values does nothing.
        createNotificationChannel();
        prefs = new SecurePreferences(this);
        // The SDK's own init provider lives in its library manifest, which this build does not merge.
        FacebookSdk.sdkInitialize(this);
        // Records an app activation event and depends on the sdkInitialize call just above.
        AppEventsLogger.activateApp(this);
    }

    /**
     * DefaultDataSourceFactory handles file, asset and content URIs itself and passes http(s) URIs
     * to the HTTP factory below, with the same transfer listener on both.
     */
    public static DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultDataSourceFactory(instance, listener, buildHttpDataSourceFactory(listener));
    }

    public static HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O), so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets notifications pop up on screen, while the settings below turn
            // lights and vibration off.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Shows the full notification content on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(false);
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Used for offline playback: content is read from the download cache, and anything not cached
     * comes from a default data source that uses the stored user agent.
     */
    public static DataSource.Factory buildDataSourceFactory() {
        return TayApp.buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(getContext(), userAgent), getDownloadCache());
    }

    public static HttpDataSource.Factory simpleBuildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * The null write sink factory means playback reads the cache but never writes to it.
     * FLAG_IGNORE_CACHE_ON_ERROR sends reads to the upstream source after a cache error, and the
     * last null leaves out the event listener.
     */
    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(cache, upstreamFactory, new FileDataSourceFactory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
        );
    }

    /**
     * Synchronized so that two threads asking at the same time cannot each create a SimpleCache
     * over one folder, because SimpleCache allows only one instance per directory.
     */
    protected static synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            // NoOpCacheEvictor never deletes entries, so downloaded content stays until something
            // removes it.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    /**
     * Resolves the folder under the app's private files directory named by
     * FileUtils.filePath("tay"); getDownloadCache keeps its content in a downloads subfolder of
     * it.
     */
    public static File getDownloadDirectory() {
        if (downloadDirectory == null) {
            File filesDir = getContext().getFilesDir();
            File directory = new File(filesDir, FileUtils.filePath("tay"));

            if (!directory.exists()) {
                // mkdirs also creates any missing parent folders.
                directory.mkdirs();
            }
            downloadDirectory = directory;
        }
        return downloadDirectory;
    }
    /**
     * WorkManager starts on demand from this (the library's own initializer is not merged here).
     * It schedules work only in the default process, named here, as the app runs in one process.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * Returns the store built in onCreate, or null if called before that.
     */
    public static SharedPreferences getSharePreference(){
        return prefs;
    }
}
