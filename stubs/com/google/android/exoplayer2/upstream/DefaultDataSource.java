// Stand-in for ExoPlayer 2's upstream.DefaultDataSource (not served here): reads local files,
// content URIs and http(s) URLs.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final String userAgent;
    private InputStream stream;
    private HttpURLConnection connection;
    private Uri uri;

    public DefaultDataSource(Context context, boolean allowCrossProtocolRedirects) {
        this(context, null, allowCrossProtocolRedirects);
    }

    /**
     * allowCrossProtocolRedirects is ignored, while ExoPlayer passes it on to its HTTP source.
     */
    public DefaultDataSource(Context context, String userAgent, boolean allowCrossProtocolRedirects) {
        this.context = context == null ? null : context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        long length;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            if (dataSpec.position > 0) connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code " + code + " for " + uri);
            }
            stream = connection.getInputStream();
            length = connection.getContentLengthLong();
            if (code == 200 && dataSpec.position > 0) {
                skipFully(stream, dataSpec.position);
                if (length >= 0) length -= dataSpec.position;
            }
        } else if ("content".equals(scheme)) {
            stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) throw new IOException("Cannot open " + uri);
            skipFully(stream, dataSpec.position);
            length = C.LENGTH_UNSET;
        } else {
            // Every scheme other than http, https and content is opened as a file path, so asset,
            // raw resource and data URIs fail here, though ExoPlayer's DefaultDataSource reads
            // them.
            File file = new File(scheme == null ? uri.toString() : uri.getPath());
            stream = new FileInputStream(file);
            skipFully(stream, dataSpec.position);
            length = file.length() - dataSpec.position;
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            length = length < 0 ? dataSpec.length : Math.min(length, dataSpec.length);
        }
        return length < 0 ? C.LENGTH_UNSET : length;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) throw new IOException("Position beyond the end of the data");
                skipped = 1;
            }
            count -= skipped;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        // Reads are not cut off at dataSpec.length, while ExoPlayer's sources end input once that
        // many bytes have been read.
        int read = stream.read(buffer, offset, length);
        return read < 0 ? C.RESULT_END_OF_INPUT : read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) stream.close();
        } finally {
            stream = null;
            if (connection != null) connection.disconnect();
            connection = null;
        }
    }

    public static final class Factory implements DataSource.Factory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context, false);
        }
    }
}
