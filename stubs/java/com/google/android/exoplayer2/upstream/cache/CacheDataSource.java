// Stand-in for ExoPlayer 2.8's CacheDataSource (not served by the registry): reads straight from upstream (no caching).
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private final DataSource upstream;

    /**
     * Flags are ignored in this stub, while ExoPlayer's CacheDataSource uses them to pick its
     * cache behaviour.
     */
    CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return upstream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
