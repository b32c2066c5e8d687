/*
 * Single-method contract for encoding one object given a second object, allowed to throw
 * IOException.
 */
package encoding;

import java.io.IOException;

public interface GenericEncoder<T> {
    void encode(Object obj, Object obj2) throws IOException;
}
