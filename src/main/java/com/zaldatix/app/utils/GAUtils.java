/*
 * Sends Google Analytics event hits for app actions through one lazily created tracker. The
 * constructor that getInstance calls once builds the tracker from the global_tracker XML
 * configuration and turns on automatic activity reports for the application. Each sendAppAction
 * overload then sends a hit in the "Android Click Event" category with the given action, and the
 * two-argument form adds a label. The tracking switch in AppConfig is checked on every send, so
 * the tracker exists even when hits are held back.
 */
package com.zaldatix.app.utils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zaldatix.app.AppConfig;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;

/**
 * This class is using for GA reports.
 */
public class GAUtils {
    private static final String CATEGORY_CLICK_EVENT = "Android Click Event";
    public static final String CLICK_ACTION = "Click";
    private static GAUtils objInstance;
    private Tracker mTracker;

    private GAUtils() {
        initTracking();
    }

    public static GAUtils getInstance() {
        if (null == objInstance) {
            objInstance = new GAUtils();
        }

        return objInstance;
    }

    private synchronized void initTracking() {
        // The null check keeps a repeated call from creating a second tracker.
        if (null == mTracker) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(TayApp.getContext());
            mTracker = analytics.newTracker(R.xml.global_tracker);
            analytics.enableAutoActivityReports(TayApp.instance);
        }
    }

    public void sendAppAction(String appAction) {
        sendEventHit(appAction);
    }

    public void sendAppAction(String appAction, String actionDetail) {
        sendEventHit(appAction, actionDetail);
    }

    private void sendEventHit(String appAction) {
        // When tracking is off the hit is dropped, not queued for later.
        if (AppConfig.isEnableGATracking()) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_CLICK_EVENT)
                    .setAction(appAction)
                    .build());
        }
    }

    /**
     * Same hit as the one-argument form, but with actionDetail as the event label.
     */
    private void sendEventHit(String appAction, String actionDetail) {
        if (AppConfig.isEnableGATracking()) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_CLICK_EVENT)
                    .setAction(appAction)
                    .setLabel(actionDetail)
                    .build());
        }
    }
}
