// Stand-in for ExoPlayer 2.8's EventLogger (not served by the registry): logs player events to logcat.
package com.google.android.exoplayer2.util;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class EventLogger implements Player.EventListener {
    private static final String TAG = "EventLogger";

    /**
     * The track selector is ignored in this stub, unlike ExoPlayer's EventLogger, which reads its
     * mapped track info to log the available tracks.
     */
    public EventLogger(MappingTrackSelector trackSelector) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        for (int i = 0; i < trackSelections.length; i++) {
            TrackSelection selection = trackSelections.get(i);
            if (selection != null) {
                Log.d(TAG, "renderer " + i + " selected " + selection.getSelectedFormat());
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "playerFailed", error);
    }
}
