/*
 * Copies, drains and closes streams for image loading. copyStream reports progress through an
 * optional listener that may cancel the copy early. copyStream leaves both streams open, while
 * drain always closes its input.
 */
package util.image;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public interface ProgressListener {
        boolean shouldContinue(int i, int i2);
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, ProgressListener progressListener, int i) throws IOException {
        int available = inputStream.available();
        // When available() gives no estimate, 512000 bytes is assumed as the total for progress
        // reporting.
        int i2 = available <= 0 ? 512000 : available;
        byte[] bArr = new byte[i];
        // The listener is asked once before any read, with 0 bytes copied.
        if (shouldAbort(progressListener, 0, i2)) {
            return false;
        }
        available = 0;
        while (true) {
            int read = inputStream.read(bArr, 0, i);
            if (read == -1) {
                outputStream.flush();
                return true;
            }
            outputStream.write(bArr, 0, read);
            available += read;
            if (shouldAbort(progressListener, available, i2)) {
                return false;
            }
        }
    }

    public static void drain(InputStream inputStream) {
        byte[] bArr = new byte[32768];
        int read;
        do {
            try {
                read = inputStream.read(bArr, 0, 32768);
            } catch (IOException e) {
                closeQuietly(inputStream);
                return;
            } catch (Throwable th) {
                closeQuietly(inputStream);
                throw th;
            }
        } while (read != -1);
        closeQuietly(inputStream);
    }

    private static boolean shouldAbort(ProgressListener progressListener, int i, int i2) {
        if (progressListener != null && !progressListener.shouldContinue(i, i2)) {
            // Cancellation is honored only below 75% done. With a total of 1000, a refusal at 800
            // bytes is ignored and copying continues.
            if (i * 100 / i2 < 75) {
                return true;
            }
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
