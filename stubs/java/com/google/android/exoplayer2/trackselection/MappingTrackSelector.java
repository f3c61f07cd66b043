// Stand-in for ExoPlayer 2.8's MappingTrackSelector (not served by the registry): keeps the groups mapped to each renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {

    /** Renderer 0 is video (for HLS: one group holding every variant), 1 audio (empty), 2 text. */
    public static final class MappedTrackInfo {
        private final int[] rendererTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTypes = rendererTypes.clone();
            this.rendererTrackGroups = rendererTrackGroups.clone();
        }

        public int getRendererCount() {
            return rendererTrackGroups.length;
        }

        /** A C.TRACK_TYPE_* value. */
        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }

    private volatile MappedTrackInfo currentMappedTrackInfo;

    /** Null until a player using this selector has loaded its source. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelectionArray selectTracks(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
        currentMappedTrackInfo = new MappedTrackInfo(rendererTypes, rendererTrackGroups);
        TrackSelection[] selections = new TrackSelection[rendererTrackGroups.length];
        for (int i = 0; i < selections.length; i++) {
            selections[i] = selectTrack(i, rendererTrackGroups[i]);
        }
        return new TrackSelectionArray(selections);
    }

    /** Returns the selection for one renderer, or null. */
    protected abstract TrackSelection selectTrack(int rendererIndex, TrackGroupArray groups);
}
