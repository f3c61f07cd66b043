// Stand-in for ExoPlayer 2.8's Cache (not served by the registry): a type only; the stand-in caches nothing.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
