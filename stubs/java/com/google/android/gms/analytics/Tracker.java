// Stand-in for Google Analytics v4's Tracker (not served by the registry): an analytics service, so this plain stand-in sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    Tracker() {
    }

    /** Sends nothing. */
    public void send(Map<String, String> params) {
    }
}
