// Stand-in for ExoPlayer 2's upstream.cache.Cache (not served here): cached resources by key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Lacks ExoPlayer's span locking (startReadWrite, releaseHoleSpan) and its content metadata
 * methods.
 */
public interface Cache {

    Set<String> getKeys();

    NavigableSet<CacheSpan> getCachedSpans(String key);

    long getCacheSpace();

    boolean isCached(String key, long position, long length);

    /** Returns a file to write the data at position of the resource key into. */
    File startFile(String key, long position, long length) throws CacheException;

    /** Adds a file returned by startFile, holding length bytes, to the cache. */
    void commitFile(File file, long length) throws CacheException;

    void removeResource(String key);

    void removeSpan(CacheSpan span);

    void release();

    class CacheException extends java.io.IOException {
        public CacheException(String message) {
            super(message);
        }

        public CacheException(Throwable cause) {
            super(cause);
        }
    }
}
