// Stand-in for ExoPlayer 2.8's Timeline (not served by the registry): one window with a duration.
package com.google.android.exoplayer2;

public final class Timeline {
    public static final Timeline EMPTY = new Timeline(C.TIME_UNSET, true);

    private final long durationMs;
    private final boolean empty;

    Timeline(long durationMs, boolean empty) {
        this.durationMs = durationMs;
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    /** The window's duration in ms, or C.TIME_UNSET. */
    public long getDurationMs() {
        return durationMs;
    }
}
