// Stand-in for ExoPlayer 2.8's TrackSelection (not served by the registry): one selected track of a group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {
    /** Marker type for the factories the app passes to DefaultTrackSelector (their policy is not modelled). */
    interface Factory {
    }

    TrackGroup getTrackGroup();

    int getSelectedIndexInTrackGroup();

    Format getSelectedFormat();
}
