package com.zaldatix.app.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video quality menu: "Auto" plus one entry per video height of a renderer, highest first.
 * Picking a height pins that track on the selector; Auto removes the pin so the selector's
 * adaptive factory chooses again.
 */
public class TrackSelectionHelper {
    private final DefaultTrackSelector selector;

    /**
     * The factory is the one the selector was built with; Auto hands the choice back to it, so it
     * is not needed here.
     */
    public TrackSelectionHelper(DefaultTrackSelector selector, AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.selector = selector;
    }

    /**
     * currentHeight is the height now playing; under Auto it is shown next to the entry, e.g.
     * "Auto (720p)". Does nothing without track info.
     */
    public void showSelectionDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo trackInfo,
                                    int rendererIndex, int currentHeight) {
        if (trackInfo == null) return;
        TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        List<int[]> tracks = videoTracks(groups);
        DefaultTrackSelector.SelectionOverride override = selector.getSelectionOverride(rendererIndex, groups);
        String[] items = new String[tracks.size() + 1];
        items[0] = override == null && currentHeight > 0 ? "Auto (" + currentHeight + "p)" : "Auto";
        int checked = 0;
        for (int i = 0; i < tracks.size(); i++) {
            int[] track = tracks.get(i);
            items[i + 1] = label(groups, track);
            if (override != null && override.groupIndex == track[0] && override.containsTrack(track[1]))
                checked = i + 1;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    if (which == 0) {
                        selector.clearSelectionOverrides(rendererIndex);
                    } else {
                        int[] track = tracks.get(which - 1);
                        selector.setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(track[0], track[1]));
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * {groupIndex, trackIndex} of every track with a known height, highest first.
     */
    static List<int[]> videoTracks(TrackGroupArray groups) {
        List<int[]> tracks = new ArrayList<>();
        for (int g = 0; g < groups.length; g++) {
            for (int t = 0; t < groups.get(g).length; t++) {
                if (groups.get(g).getFormat(t).height > 0) tracks.add(new int[]{g, t});
            }
        }
        Collections.sort(tracks, (a, b) -> format(groups, b).height - format(groups, a).height);
        return tracks;
    }

    static Format format(TrackGroupArray groups, int[] track) {
        return groups.get(track[0]).getFormat(track[1]);
    }

    /**
     * The height as a quality name, e.g. "720p".
     */
    static String label(TrackGroupArray groups, int[] track) {
        return format(groups, track).height + "p";
    }
}
