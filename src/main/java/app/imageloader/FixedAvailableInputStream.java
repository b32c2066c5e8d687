/*
 * Wraps another stream and forwards read, skip, mark, reset and close to it, but available()
 * reports a fixed count given at construction. The count does not track consumption: if the stream
 * is built with 1000 and 400 bytes are read, available() still returns 1000.
 */
package app.imageloader;

import java.io.IOException;
import java.io.InputStream;

public class FixedAvailableInputStream extends InputStream {
    private final InputStream wrapped;
    private final int availableBytes;

    public FixedAvailableInputStream(InputStream wrapped, int availableBytes) {
        this.wrapped = wrapped;
        this.availableBytes = availableBytes;
    }

    public int read() throws IOException {
        return this.wrapped.read();
    }

    public int read(byte[] buffer) throws IOException {
        return this.wrapped.read(buffer);
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return this.wrapped.read(buffer, byteOffset, byteCount);
    }

    /**
     * Returns the constructor value unchanged, even after the wrapped stream ends. No range check
     * is made, so a negative value passed in comes back as is.
     */
    public int available() {
        return this.availableBytes;
    }

    public void close() throws IOException {
        this.wrapped.close();
    }

    public void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    public void reset() throws IOException {
        this.wrapped.reset();
    }

    public long skip(long byteCount) throws IOException {
        return this.wrapped.skip(byteCount);
    }
}
