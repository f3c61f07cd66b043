// Stand-in for ExoPlayer 2.8's SimpleExoPlayer (not served by the registry): only the members this app calls.
// It renders nothing: it loads the source (HLS playlists are parsed for duration and variants), reports states
// and tracks, and keeps a playback clock. Call it from the main thread; all callbacks arrive there.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** Renderer 0 video, 1 audio, 2 text. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private interface Event {
        void send(Player.EventListener listener);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TrackSelector trackSelector;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable positionCheck = this::checkPosition;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int videoScalingMode;
    private boolean released;
    private int loadId;

    private DataSource.Factory dataSourceFactory;
    private Format textFormat;
    private MediaLoader.Result loaded;
    private TrackGroupArray[] rendererGroups;
    private Format videoFormat;
    private boolean firstFrameReported;

    private long durationMs = C.TIME_UNSET;
    private long basePositionMs;
    private long baseRealtimeMs;

    /**
     * The context is unused here; ExoPlayer builds its renderers from it.
     */
    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        trackSelector.init(this::onTrackSelectionsInvalidated);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /** Accepted and ignored (debug/metadata outputs such as EventLogger). */
    public void addMetadataOutput(Object output) {
    }

    /** Accepted and ignored. */
    public void addAudioDebugListener(Object listener) {
    }

    /** Accepted and ignored. */
    public void addVideoDebugListener(Object listener) {
    }

    /**
     * The mode is only stored and nothing is rendered, so it has no effect here, unlike ExoPlayer,
     * which passes it to its video renderers.
     */
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        MediaSource main = mediaSource;
        textFormat = null;
        // Only the first merged source is loaded, and a later SingleSampleMediaSource adds just
        // its format as a text track, whereas ExoPlayer's MergingMediaSource plays all its sources
        // together.
        if (mediaSource instanceof MergingMediaSource) {
            MediaSource[] all = ((MergingMediaSource) mediaSource).getMediaSources();
            main = all[0];
            for (int i = 1; i < all.length; i++) {
                if (all[i] instanceof SingleSampleMediaSource) {
                    textFormat = ((SingleSampleMediaSource) all[i]).getFormat();
                }
            }
        }
        freezePosition();
        if (resetPosition) {
            basePositionMs = 0;
        }
        dataSourceFactory = main.getDataSourceFactory();
        loaded = null;
        rendererGroups = null;
        videoFormat = null;
        durationMs = C.TIME_UNSET;
        firstFrameReported = false;
        handler.removeCallbacks(positionCheck);
        setState(STATE_BUFFERING);
        notifyListeners(l -> l.onLoadingChanged(true));

        final int id = ++loadId;
        final Uri loadUri = main.getUri();
        final DataSource.Factory factory = dataSourceFactory;
        final boolean isHls = main instanceof HlsMediaSource;
        new Thread(() -> {
            try {
                MediaLoader.Result result = MediaLoader.load(factory, loadUri, isHls, -1);
                handler.post(() -> {
                    if (id == loadId && !released) {
                        onLoaded(result);
                    }
                });
            } catch (IOException | RuntimeException e) {
                handler.post(() -> {
                    if (id == loadId && !released) {
                        onLoadError(e);
                    }
                });
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onLoaded(MediaLoader.Result result) {
        loaded = result;
        durationMs = result.durationMs;
        Format[] videoFormats = result.variantFormats.isEmpty()
                ? new Format[]{Format.createVideoFormat(null, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE)}
                : result.variantFormats.toArray(new Format[0]);
        // The audio renderer always gets no groups, so no audio track is ever reported, unlike
        // ExoPlayer, which exposes the source's audio tracks.
        rendererGroups = new TrackGroupArray[]{
                new TrackGroupArray(new TrackGroup(videoFormats)),
                TrackGroupArray.EMPTY,
                textFormat == null ? TrackGroupArray.EMPTY : new TrackGroupArray(new TrackGroup(textFormat))};
        final Timeline timeline = new Timeline(durationMs, false);
        notifyListeners(l -> l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED));
        TrackSelectionArray selections = trackSelector.selectTracks(RENDERER_TYPES, rendererGroups);
        TrackSelection video = selections.get(0);
        videoFormat = video == null ? null : video.getSelectedFormat();
        notifyTracksChanged(selections);
        notifyListeners(l -> l.onLoadingChanged(false));
        setState(STATE_READY);
        reportVideoSize();
        if (!result.variantUris.isEmpty() && video != null
                && video.getSelectedIndexInTrackGroup() != result.selectedVariant) {
            switchVariant(video.getSelectedIndexInTrackGroup());
        }
    }

    private void onLoadError(Exception e) {
        final ExoPlaybackException error = ExoPlaybackException.createForSource(
                e instanceof IOException ? (IOException) e : new IOException(e));
        notifyListeners(l -> l.onLoadingChanged(false));
        notifyListeners(l -> l.onPlayerError(error));
        setState(STATE_IDLE);
    }

    /** The selector changed (e.g. a quality override): switch to the newly selected HLS variant. */
    private void onTrackSelectionsInvalidated() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::onTrackSelectionsInvalidated);
            return;
        }
        if (released || loaded == null || rendererGroups == null || playbackState == STATE_IDLE) {
            return;
        }
        TrackSelectionArray selections = trackSelector.selectTracks(RENDERER_TYPES, rendererGroups);
        TrackSelection video = selections.get(0);
        if (loaded.variantUris.isEmpty() || video == null
                || video.getSelectedIndexInTrackGroup() == loaded.selectedVariant) {
            notifyTracksChanged(selections);
            return;
        }
        switchVariant(video.getSelectedIndexInTrackGroup());
    }

    private void switchVariant(final int index) {
        setState(STATE_BUFFERING);
        notifyListeners(l -> l.onLoadingChanged(true));
        final int id = ++loadId;
        final Uri variantUri = loaded.variantUris.get(index);
        final DataSource.Factory factory = dataSourceFactory;
        new Thread(() -> {
            try {
                long duration = MediaLoader.loadMediaPlaylistDurationMs(factory, variantUri);
                handler.post(() -> {
                    if (id == loadId && !released) {
                        onVariantLoaded(index, duration);
                    }
                });
            } catch (IOException | RuntimeException e) {
                handler.post(() -> {
                    if (id == loadId && !released) {
                        onLoadError(e);
                    }
                });
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onVariantLoaded(int index, long duration) {
        loaded.selectedVariant = index;
        durationMs = duration;
        videoFormat = loaded.variantFormats.get(index);
        final Timeline timeline = new Timeline(durationMs, false);
        notifyListeners(l -> l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_DYNAMIC));
        notifyTracksChanged(trackSelector.selectTracks(RENDERER_TYPES, rendererGroups));
        notifyListeners(l -> l.onLoadingChanged(false));
        setState(STATE_READY);
        reportVideoSize();
    }

    private void notifyTracksChanged(final TrackSelectionArray selections) {
        List<TrackGroup> groups = new ArrayList<>();
        for (TrackGroupArray array : rendererGroups) {
            for (int i = 0; i < array.length; i++) {
                groups.add(array.get(i));
            }
        }
        final TrackGroupArray all = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        notifyListeners(l -> l.onTracksChanged(all, selections));
    }

    private void reportVideoSize() {
        if (videoFormat == null || videoFormat.height == Format.NO_VALUE) {
            return;
        }
        final int width = videoFormat.width;
        final int height = videoFormat.height;
        final boolean first = !firstFrameReported;
        firstFrameReported = true;
        handler.post(() -> {
            if (released) {
                return;
            }
            for (VideoListener listener : videoListeners) {
                // Rotation is fixed at 0 and pixel ratio at 1, and onRenderedFirstFrame fires
                // though nothing is decoded or drawn; ExoPlayer takes these from the decoded
                // video.
                listener.onVideoSizeChanged(width, height, 0, 1f);
                if (first) {
                    listener.onRenderedFirstFrame();
                }
            }
        });
    }

    /** The selected variant's format (height from RESOLUTION, NO_VALUE if unknown), or null before the source is loaded. */
    public Format getVideoFormat() {
        return videoFormat;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || playWhenReady == this.playWhenReady) {
            return;
        }
        freezePosition();
        this.playWhenReady = playWhenReady;
        schedulePositionCheck();
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(final int repeatMode) {
        if (released || repeatMode == this.repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        notifyListeners(l -> l.onRepeatModeChanged(repeatMode));
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        long position = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        basePositionMs = position;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || position < durationMs)) {
            setState(STATE_READY);
        } else {
            schedulePositionCheck();
        }
        notifyListeners(Player.EventListener::onSeekProcessed);
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        loadId++;
        setState(STATE_IDLE);
        handler.removeCallbacks(positionCheck);
    }

    public void release() {
        released = true;
        loadId++;
        freezePosition();
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
    }

    /** In ms, or C.TIME_UNSET while unknown (before loading, and for plain files). */
    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        // The position is wall-clock time since the last freeze, counted only while READY and
        // playing and clamped to the duration; ExoPlayer reports its renderers' media clock
        // instead.
        long position = basePositionMs;
        if (isRunning()) {
            position += SystemClock.elapsedRealtime() - baseRealtimeMs;
        }
        if (durationMs != C.TIME_UNSET && position > durationMs) {
            position = durationMs;
        }
        return Math.max(0, position);
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    private boolean isRunning() {
        return playbackState == STATE_READY && playWhenReady && !released;
    }

    private void freezePosition() {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        freezePosition();
        playbackState = state;
        schedulePositionCheck();
        notifyStateChanged();
    }

    private void schedulePositionCheck() {
        handler.removeCallbacks(positionCheck);
        if (isRunning() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(positionCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    /** Runs when the clock should have reached the duration: loop (repeat modes) or end. */
    private void checkPosition() {
        if (!isRunning() || durationMs == C.TIME_UNSET) {
            return;
        }
        if (getCurrentPosition() < durationMs) {
            schedulePositionCheck();
        } else if (repeatMode != REPEAT_MODE_OFF && durationMs > 0) {
            basePositionMs = 0;
            baseRealtimeMs = SystemClock.elapsedRealtime();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION));
            schedulePositionCheck();
        } else {
            setState(STATE_ENDED);
        }
    }

    private void notifyStateChanged() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        notifyListeners(l -> l.onPlayerStateChanged(ready, state));
    }

    private void notifyListeners(final Event event) {
        handler.post(() -> {
            if (released) {
                return;
            }
            for (Player.EventListener listener : listeners) {
                event.send(listener);
            }
        });
    }
}
