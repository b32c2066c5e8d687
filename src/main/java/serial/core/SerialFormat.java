/*
 * Converts values to and from strings; encoding accepts a serializer for any supertype of T.
 */
package serial.core;

public interface SerialFormat extends DescriptorHolder {

	public abstract <T> T decodeSerializable(Deserializer<T> deserializer, String string);

	public abstract <T> String encodeSerializable(Encoder<? super T> encoder, T value);
}
