// Stand-in for ExoPlayer 2.8's DataSource (not served by the registry): open / read / close over a URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    /** Returns the number of bytes that can be read, or C.LENGTH_UNSET. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or C.RESULT_END_OF_INPUT. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    /** The URI being read (after redirects), or null when not open. */
    Uri getUri();

    void close() throws IOException;
}
