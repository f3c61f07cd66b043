// Stand-in for ExoPlayer 2.8's MergingMediaSource (not served by the registry): plays as its first source; the others are only carried along.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class MergingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        if (mediaSources.length == 0) {
            throw new IllegalArgumentException("No media sources");
        }
        this.mediaSources = mediaSources.clone();
    }

    /** Stand-in detail: the merged sources, the main one first. */
    public MediaSource[] getMediaSources() {
        return mediaSources.clone();
    }

    @Override
    public Uri getUri() {
        return mediaSources[0].getUri();
    }

    @Override
    public DataSource.Factory getDataSourceFactory() {
        return mediaSources[0].getDataSourceFactory();
    }
}
