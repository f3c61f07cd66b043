// Stand-in for ExoPlayer 2.8's NoOpCacheEvictor (not served by the registry): never evicts (there is nothing to evict).
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor {
    public NoOpCacheEvictor() {
    }
}
