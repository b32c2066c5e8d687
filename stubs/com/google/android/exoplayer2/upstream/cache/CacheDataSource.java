// Stand-in for ExoPlayer 2's upstream.cache.CacheDataSource (not served here): reads a resource from
// the cache when it is there, otherwise from the upstream source while writing it into the cache.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.io.IOException;

public final class CacheDataSource implements DataSource {
    /**
     * Only FLAG_IGNORE_CACHE_ON_ERROR changes behaviour here, and only for errors on open; the
     * other two flags are read nowhere.
     */
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
    public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

    private final Cache cache;
    private final DataSource upstream;
    private final DataSink.Factory sinkFactory;
    private final int flags;
    private DataSource current;
    private DataSink sink;
    private Uri uri;

    CacheDataSource(Cache cache, DataSource upstream, DataSink.Factory sinkFactory, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.sinkFactory = sinkFactory;
        this.flags = flags;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String key = dataSpec.key != null ? dataSpec.key : uri.toString();
        if (cache != null) {
            for (CacheSpan span : cache.getCachedSpans(key)) {
                if (dataSpec.position >= span.length) break;
                DataSource fileSource = new DefaultDataSource(null, false);
                try {
                    long length = fileSource.open(new DataSpec(Uri.fromFile(span.file), dataSpec.position, dataSpec.length));
                    current = fileSource;
                    return length;
                } catch (IOException e) {
                    if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) throw e;
                }
            }
        }
        if (upstream == null) throw new IOException("Not cached and no upstream: " + uri);
        current = upstream;
        long length = upstream.open(dataSpec);
        // Writes to the cache only for reads that start at position 0, whereas ExoPlayer caches
        // any requested range.
        if (cache != null && sinkFactory != null && dataSpec.position == 0) {
            sink = sinkFactory.createDataSink();
            try {
                sink.open(new DataSpec(uri, 0, length, key));
            } catch (IOException e) {
                sink = null;
            }
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = current.read(buffer, offset, length);
        if (sink != null) {
            try {
                if (read == C.RESULT_END_OF_INPUT) {
                    sink.close();
                    sink = null;
                } else if (read > 0) {
                    sink.write(buffer, offset, read);
                }
            } catch (IOException e) {
                abandonSink();
            }
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        abandonSink();
        if (current != null) {
            DataSource source = current;
            current = null;
            source.close();
        }
    }

    private void abandonSink() {
        if (sink instanceof CacheDataSink) ((CacheDataSink) sink).abandon();
        sink = null;
    }

    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private DataSource.Factory upstreamFactory;
        private DataSink.Factory cacheWriteDataSinkFactory;
        private boolean sinkSet;
        private int flags;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        public Factory setCacheWriteDataSinkFactory(DataSink.Factory cacheWriteDataSinkFactory) {
            this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
            this.sinkSet = true;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public CacheDataSource createDataSource() {
            DataSink.Factory sinks = sinkSet ? cacheWriteDataSinkFactory
                    : new CacheDataSink.Factory().setCache(cache);
            return new CacheDataSource(cache,
                    upstreamFactory == null ? null : upstreamFactory.createDataSource(), sinks, flags);
        }
    }
}
