// Stand-in for ExoPlayer 2's upstream.cache.NoOpCacheEvictor (not served here): keeps everything.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
    @Override public void onCacheInitialized() {}

    @Override public void onStartFile(Cache cache, String key, long position, long length) {}

    @Override public void onSpanAdded(Cache cache, CacheSpan span) {}

    @Override public void onSpanRemoved(Cache cache, CacheSpan span) {}

    @Override public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {}
}
