/*
 * Encodes an object either onto a Writer, which may throw IOException, or into a returned String.
 */
package encoding;

import java.io.IOException;
import java.io.Writer;

public interface ValueEncoder {
    void encode(Object obj, Writer writer) throws IOException;

    String encodeToString(Object obj);
}
