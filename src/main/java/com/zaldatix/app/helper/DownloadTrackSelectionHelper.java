package com.zaldatix.app.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

/**
 * The download quality menu: one entry per video height of a renderer, highest first, with the
 * quality pinned for playback (if any) ticked. Picking one reports the variant's playlist name and
 * its height as a number to OnDownloadTrackSelectionListener (the detail screen hands it on to
 * HlsDownloadService, which parses it for the notification's percentage); the playback selection
 * is not changed.
 */
public class DownloadTrackSelectionHelper {
    private static final String PLAYLIST_EXTENSION = ".m3u8";

    private final DefaultTrackSelector selector;
    private OnDownloadTrackSelectionListener onDownloadTrackSelectionListener;

    /**
     * The factory is taken for symmetry with TrackSelectionHelper; a download needs no adaptive
     * choice.
     */
    public DownloadTrackSelectionHelper(DefaultTrackSelector selector, AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.selector = selector;
    }

    public void setOnDownloadTrackSelectionListener(OnDownloadTrackSelectionListener onDownloadTrackSelectionListener) {
        this.onDownloadTrackSelectionListener = onDownloadTrackSelectionListener;
    }

    /**
     * Does nothing without track info.
     */
    public void showDownloadSelectionDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo trackInfo,
                                            int rendererIndex) {
        if (trackInfo == null) return;
        TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        List<int[]> tracks = TrackSelectionHelper.videoTracks(groups);
        DefaultTrackSelector.SelectionOverride override = selector.getSelectionOverride(rendererIndex, groups);
        String[] items = new String[tracks.size()];
        int checked = -1;
        for (int i = 0; i < tracks.size(); i++) {
            int[] track = tracks.get(i);
            items[i] = TrackSelectionHelper.label(groups, track);
            if (override != null && override.groupIndex == track[0] && override.containsTrack(track[1]))
                checked = i;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    int[] track = tracks.get(which);
                    if (onDownloadTrackSelectionListener != null)
                        onDownloadTrackSelectionListener.getDownloadTrackSelection(
                                playlistName(TrackSelectionHelper.format(groups, track)),
                                String.valueOf(TrackSelectionHelper.format(groups, track).height));
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * The variant's playlist name without ".m3u8", which UrlUtils.getDownloadUrl adds back: the
     * format id "720p.m3u8" gives "720p". An id that is not a playlist name gives the quality
     * label instead.
     */
    private static String playlistName(Format format) {
        if (format.id != null && format.id.endsWith(PLAYLIST_EXTENSION))
            return format.id.substring(0, format.id.length() - PLAYLIST_EXTENSION.length());
        return format.height + "p";
    }

    public interface OnDownloadTrackSelectionListener {
        void getDownloadTrackSelection(String playlistName, String height);
    }
}
