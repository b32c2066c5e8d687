/*
 * Joins Encoder and Deserializer into one type with a single shared descriptor.
 */
package serial.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface BidirectionalSerializer<T> extends Encoder<T>, Deserializer<T> {

	@Override
	public abstract SerialDescriptor getDescriptor();
}
