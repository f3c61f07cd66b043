/*
 * Keeps small pieces of app state in one private SharedPreferences file named "Tay", through a
 * single lazily created instance. Each setter opens an editor, writes one or two keys and calls
 * apply(). Getters on the same file therefore see the new value at once, while the disk write
 * happens in the background. Getters return "", 0 or false when a key was never written.
 */
package com.zaldatix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatix.app.TayApp;

public class PreferenceUtils {
    private static PreferenceUtils objInstance;
    private final SharedPreferences preferences;
    /**
     * Reassigned on every write; it carries no state from one call to the next.
     */
    private SharedPreferences.Editor editor;
    /**
     * These strings are the stored keys; changing one leaves any value saved under the old key
     * unread.
     */
    private static final String NOTI_COUNT = "noti_count";
    private static final String VIDEO_ID = "VIDEO_ID";
    private static final String CHANNEL_ID = "CHANNEL_ID";

    private static final String IMAGE = "IMAGE";
    private static final String THUMB = "THUMB";
    private static final String VIDEO = "VIDEO";
    private static final String SITE_DOMAIN = "SITE_DOMAIN";
    private static final String SUBSTITLE = "SUBSTITLE";
    private static final String CALLBACK = "CALLBACK";
    private static final String TRANSCODE = "TRANSCODE";
    private static final String FRONT_IMAGE_URL = "FRONT_IMAGE_URL";
    private static final String REQUEST_CORRELATOR = "request_correlator";
    private static final String IS_UPLOADING = "IS_UPLOADING";
    private static final String UPLOADING_URL = "UPLOADING_URL";

    private PreferenceUtils() {
        // getSharedPreferences returns the same object for the same name within a process, so
        // every caller shares one in-memory copy of the file.
        preferences = TayApp.getContext().getSharedPreferences("Tay", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getObjInstance() {
        if (objInstance == null) {
            objInstance = new PreferenceUtils();
        }
        return objInstance;
    }

    public void setRequestCorrelator(String request_correlator) {
        editor = preferences.edit();
        editor.putString(REQUEST_CORRELATOR, request_correlator);
        editor.apply();
    }

    public String getRequestCorrelator() {
        return preferences.getString(REQUEST_CORRELATOR, "");
    }


    public void setNotiCount(int notiCount) {
        editor = preferences.edit();
        editor.putInt(NOTI_COUNT, notiCount);
        editor.apply();
    }

    /**
     * An empty url keeps the previously stored UPLOADING_URL, so setCurrentUploadingInfo(false,
     * "") clears the flag while getUploadingUrl still returns the old value; url must not be null.
     */
    public void setCurrentUploadingInfo(boolean isUploading, String url) {
        editor = preferences.edit();
        editor.putBoolean(IS_UPLOADING, isUploading);
        if (!url.equals("")) {
            editor.putString(UPLOADING_URL, url);
        }
        editor.apply();
    }

    public boolean isUploading() {
        return preferences.getBoolean(IS_UPLOADING, false);
    }

    public String getUploadingUrl() {
        return preferences.getString(UPLOADING_URL, "");
    }

    public int getNotiCount() {
        return preferences.getInt(NOTI_COUNT, 0);
    }

    /**
     * Both ids go into one editor and one apply, so they are written together.
     */
    public void setUploadInfo(int videoId, int channelId) {
        editor = preferences.edit();
        editor.putInt(VIDEO_ID, videoId);
        editor.putInt(CHANNEL_ID, channelId);
        editor.apply();
    }

    public int getUploadVideoId() {
        // 0 is returned both when no upload info was ever stored and when 0 itself was stored.
        return preferences.getInt(VIDEO_ID, 0);
    }

    public int getUploadChannelId() {
        return preferences.getInt(CHANNEL_ID, 0);
    }

    public void setImage(String url) {
        editor = preferences.edit();
        editor.putString(IMAGE, url);
        editor.apply();
    }

    public void setThumb(String url) {
        editor = preferences.edit();
        editor.putString(THUMB, url);
        editor.apply();
    }

    public void setVideo(String url) {
        editor = preferences.edit();
        editor.putString(VIDEO, url);
        editor.apply();
    }

    public void setSiteDomain(String url) {
        editor = preferences.edit();
        editor.putString(SITE_DOMAIN, url);
        editor.apply();
    }

    public void setSubstitle(String url) {
        editor = preferences.edit();
        editor.putString(SUBSTITLE, url);
        editor.apply();
    }

    public void setCallback(String url) {
        editor = preferences.edit();
        editor.putString(CALLBACK, url);
        editor.apply();
    }

    public void setTranscode(String url) {
        editor = preferences.edit();
        editor.putString(TRANSCODE, url);
        editor.apply();
    }

    public void setFrontImageUrl(String frontImageUrl) {
        editor = preferences.edit();
        editor.putString(FRONT_IMAGE_URL, frontImageUrl);
        editor.apply();
    }

    public String getImage() {
        return preferences.getString(IMAGE, "");
    }

    public String getThumb() {
        return preferences.getString(THUMB, "");
    }

    public String getSiteDomain() {
        return preferences.getString(SITE_DOMAIN, "");
    }

    public String getSubstitle() {
        return preferences.getString(SUBSTITLE, "");
    }

    public String getVideo() {
        return preferences.getString(VIDEO, "");
    }

    public String getTranscode() {
        return preferences.getString(TRANSCODE, "");
    }

    public String getCallback() {
        return preferences.getString(CALLBACK, "");
    }

    public String getFrontImageUrl() {
        return preferences.getString(FRONT_IMAGE_URL, "");
    }
}
