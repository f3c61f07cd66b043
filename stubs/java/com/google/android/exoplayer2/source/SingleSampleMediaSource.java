// Stand-in for ExoPlayer 2.8's SingleSampleMediaSource (not served by the registry): remembers a side-loaded (subtitle) file; never read.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SingleSampleMediaSource extends UriMediaSource {
    private final Format format;

    private SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format) {
        super(uri, dataSourceFactory);
        this.format = format;
    }

    /** Stand-in detail: the sample's format. */
    public Format getFormat() {
        return format;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(Uri uri, Format format, long durationUs) {
            return new SingleSampleMediaSource(uri, dataSourceFactory, format);
        }
    }
}
