// Stand-in for ExoPlayer 2's upstream.cache.LeastRecentlyUsedCacheEvictor (not served here): drops the
// least recently used spans once the cache would grow past its maximum size.
package com.google.android.exoplayer2.upstream.cache;

import java.util.TreeSet;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;
    private final TreeSet<CacheSpan> spans = new TreeSet<>((a, b) -> {
        int byTime = Long.compare(a.lastTouchTimestamp, b.lastTouchTimestamp);
        return byTime != 0 ? byTime : a.compareTo(b);
    });
    private long currentSize;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void onCacheInitialized() {
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // ExoPlayer evicts for any length except C.LENGTH_UNSET, but this stub also skips a length
        // of zero, so nothing is evicted here when starting an empty file.
        if (length > 0) evict(cache, length);
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        spans.add(span);
        currentSize += span.length;
        evict(cache, 0);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        if (spans.remove(span)) currentSize -= span.length;
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    private void evict(Cache cache, long requiredSpace) {
        while (currentSize + requiredSpace > maxBytes && !spans.isEmpty()) {
            cache.removeSpan(spans.first());
        }
    }
}
