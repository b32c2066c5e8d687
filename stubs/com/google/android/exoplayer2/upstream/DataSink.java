// Stand-in for ExoPlayer 2's upstream.DataSink (not served here): receives the bytes a data source
// reads.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSink {
    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {
        DataSink createDataSink();
    }
}
