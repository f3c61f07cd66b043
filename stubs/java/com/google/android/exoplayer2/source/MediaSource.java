// Stand-in for ExoPlayer 2.8's MediaSource (not served by the registry): a URI plus the factory SimpleExoPlayer reads it through.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    /** Stand-in detail: the URI this source plays. */
    Uri getUri();

    /** Stand-in detail: the factory the player reads the URI through. */
    DataSource.Factory getDataSourceFactory();
}
