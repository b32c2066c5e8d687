// Stand-in for ExoPlayer 2's upstream.cache.CacheSpan (not served here): cached bytes of one resource
// held in one file.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * Lacks ExoPlayer's isOpenEnded and isHoleSpan helpers.
 */
public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    public final File file;
    public final long lastTouchTimestamp;

    public CacheSpan(String key, long position, long length, long lastTouchTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    @Override
    public int compareTo(CacheSpan other) {
        if (!key.equals(other.key)) return key.compareTo(other.key);
        return Long.compare(position, other.position);
    }
}
