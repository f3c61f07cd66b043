// Stand-in for ExoPlayer 2.8's TrackSelector (not served by the registry): selects tracks for the stand-in SimpleExoPlayer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    private InvalidationListener listener;

    /** Called by the player that uses this selector. */
    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the player: rendererTrackGroups[i] are the groups offered to renderer i (of type
     * rendererTypes[i], a C.TRACK_TYPE_* value). Returns one selection per renderer (null for none).
     */
    public abstract TrackSelectionArray selectTracks(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups);

    /** Tells the player to call selectTracks again (it switches variant if the video selection changed). */
    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }
}
