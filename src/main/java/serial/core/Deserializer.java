/*
 * Reads a T from a kotlinx Decoder, which getDescriptor describes.
 */
package serial.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface Deserializer<T> {

	public abstract T deserialize(Decoder decoder);

	public abstract SerialDescriptor getDescriptor();
}
