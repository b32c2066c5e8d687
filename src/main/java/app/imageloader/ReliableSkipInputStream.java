/*
 * Makes skip try harder: it loops until n bytes are skipped or the stream ends. When the
 * underlying skip makes no progress, it reads one byte to tell a stalled stream from an ended one.
 */
package app.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReliableSkipInputStream extends FilterInputStream {
    @Override
    public long skip(long n) throws IOException {
        long count = 0L;

        while (count < n) {
            long skip1 = this.in.skip(n - count);

            // A zero from skip is ambiguous, so one byte is read instead. It counts as 1 if one
            // arrives, and the loop stops at end of stream, returning the partial count. A
            // non-positive n skips the loop and returns 0.
            if (skip1 == 0L) {
                int b = this.read();
                if (b < 0) {
                    break;
                }
                skip1 = 1L;
            }
            count += skip1;
        }
        return count;
    }

    public ReliableSkipInputStream(InputStream in) {
        super(in);
    }
}
