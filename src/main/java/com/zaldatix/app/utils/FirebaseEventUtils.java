/*
 * Logs Firebase Analytics click events through one lazily created instance. The private
 * constructor gets the FirebaseAnalytics instance for the application context and turns collection
 * on. sendClickEvent then logs an "Android_Click_Event" event whose bundle holds one string under
 * the given key.
 */
package com.zaldatix.app.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldatix.app.TayApp;

public class FirebaseEventUtils {
    public static final String CLICK_ACTION = "Click";
    public static final String CHANNEL_TITLE = "CHANNEL_TITLE";
    public static final String VIDEO_TITLE = "VIDEO_TITLE";
    private static final String CLICK_EVENT = "Android_Click_Event";
    private static FirebaseEventUtils objInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseEventUtils() {
        initialFirebaseAnalysis();
    }

    public static FirebaseEventUtils getInstance() {
        if (null == objInstance) {
            objInstance = new FirebaseEventUtils();
        }
        return objInstance;
    }

    private synchronized void initialFirebaseAnalysis() {
        // The null check keeps a repeated call from fetching the analytics instance and setting
        // collection again.
        if (null == mFirebaseAnalytics) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(TayApp.getContext());
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
    }

    // send firebase event
    private void sendEvent(String eventName, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * For example, sendClickEvent(VIDEO_TITLE, "Intro") logs the click event with a bundle that
     * maps "VIDEO_TITLE" to "Intro".
     */
    public void sendClickEvent(@NonNull String param, @NonNull String eventContents) {
        Bundle bundle = new Bundle();
        bundle.putString(param, eventContents);
        sendEvent(CLICK_EVENT, bundle);
    }
}
