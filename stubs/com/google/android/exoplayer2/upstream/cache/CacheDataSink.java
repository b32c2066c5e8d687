// Stand-in for ExoPlayer 2's upstream.cache.CacheDataSink (not served here): writes what it receives
// into a cache file and adds it to the cache once the whole resource has been written.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheDataSink implements DataSink {
    private final Cache cache;
    private File file;
    private OutputStream out;
    private long written;

    /**
     * fragmentSize is ignored, so the whole resource goes into one file, where ExoPlayer starts a
     * new cache file every fragmentSize bytes.
     */
    public CacheDataSink(Cache cache, long fragmentSize) {
        this.cache = cache;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        file = cache.startFile(key, dataSpec.position, dataSpec.length);
        out = new FileOutputStream(file);
        written = 0;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Nothing shows up in the cache until close, while ExoPlayer commits each finished
        // fragment as it goes.
        out.write(buffer, offset, length);
        written += length;
    }

    /** Commits the written file to the cache. */
    @Override
    public void close() throws IOException {
        if (out == null) return;
        out.close();
        out = null;
        cache.commitFile(file, written);
        file = null;
    }

    /** Drops a partly written file; not in ExoPlayer's API. */
    void abandon() {
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        out = null;
        if (file != null) file.delete();
        file = null;
    }

    public static final class Factory implements DataSink.Factory {
        private Cache cache;
        private long fragmentSize = 5L * 1024 * 1024;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setFragmentSize(long fragmentSize) {
            this.fragmentSize = fragmentSize;
            return this;
        }

        @Override
        public CacheDataSink createDataSink() {
            return new CacheDataSink(cache, fragmentSize);
        }
    }
}
