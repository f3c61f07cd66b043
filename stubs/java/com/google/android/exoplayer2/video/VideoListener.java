// Stand-in for ExoPlayer 2.8's video.VideoListener (not served by the registry): the two callbacks this app implements.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }
}
