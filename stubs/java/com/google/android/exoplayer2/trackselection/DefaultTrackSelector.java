// Stand-in for ExoPlayer 2.8's DefaultTrackSelector (not served by the registry): first track by default, or the override set for a renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {

    /** Selects tracks[0] of group groupIndex (the stand-in plays one track per renderer). */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            this.length = tracks.length;
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) {
                if (t == track) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();

    public DefaultTrackSelector() {
    }

    /** The factory's adaptive policy is not modelled. */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    /** Overrides are keyed by the very TrackGroupArray the MappedTrackInfo returned. */
    public final synchronized void setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                                                        SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> map = overrides.get(rendererIndex);
        if (map == null) {
            // Identity keys mean an array with equal contents but another instance finds no
            // override, whereas ExoPlayer's selector matches TrackGroupArrays by equals.
            map = new IdentityHashMap<>();
            overrides.put(rendererIndex, map);
        }
        map.put(groups, override);
        invalidate();
    }

    public final synchronized SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> map = overrides.get(rendererIndex);
        return map == null ? null : map.get(groups);
    }

    public final boolean hasSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        return getSelectionOverride(rendererIndex, groups) != null;
    }

    public final synchronized void clearSelectionOverrides(int rendererIndex) {
        if (overrides.remove(rendererIndex) != null) {
            invalidate();
        }
    }

    public final synchronized void clearSelectionOverrides() {
        if (!overrides.isEmpty()) {
            overrides.clear();
            invalidate();
        }
    }

    @Override
    protected TrackSelection selectTrack(int rendererIndex, TrackGroupArray groups) {
        if (groups.length == 0) {
            return null;
        }
        SelectionOverride override = getSelectionOverride(rendererIndex, groups);
        if (override != null && override.groupIndex < groups.length && override.length > 0
                && override.tracks[0] < groups.get(override.groupIndex).length) {
            return new Selected(groups.get(override.groupIndex), override.tracks[0]);
        }
        // Without an override this takes track 0 of group 0; ExoPlayer's selector instead weighs
        // formats against its parameters and the adaptive factory.
        return groups.get(0).length == 0 ? null : new Selected(groups.get(0), 0);
    }

    private static final class Selected implements TrackSelection {
        private final TrackGroup group;
        private final int index;

        Selected(TrackGroup group, int index) {
            this.group = group;
            this.index = index;
        }

        @Override
        public TrackGroup getTrackGroup() {
            return group;
        }

        @Override
        public int getSelectedIndexInTrackGroup() {
            return index;
        }

        @Override
        public Format getSelectedFormat() {
            return group.getFormat(index);
        }
    }
}
