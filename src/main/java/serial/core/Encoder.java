/*
 * Writes a T to a kotlinx encoder; the fully qualified name avoids clashing with this interface.
 */
package serial.core;

public interface Encoder<T> {

	public abstract void serialize(kotlinx.serialization.encoding.Encoder encoder, T value);

	public abstract kotlinx.serialization.descriptors.SerialDescriptor getDescriptor();
}
