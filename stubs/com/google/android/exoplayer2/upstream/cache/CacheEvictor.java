// Stand-in for ExoPlayer 2's upstream.cache.CacheEvictor (not served here): decides which cached
// spans to drop.
package com.google.android.exoplayer2.upstream.cache;

/**
 * Lacks requiresCacheSpanTouches, which ExoPlayer's evictor declares.
 */
public interface CacheEvictor {
    void onCacheInitialized();

    void onStartFile(Cache cache, String key, long position, long length);

    void onSpanAdded(Cache cache, CacheSpan span);

    void onSpanRemoved(Cache cache, CacheSpan span);

    void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan);
}
