package serial.core;

import yn.f_2;

public interface BidirectionalSerializer<T> extends Encoder<T>, Deserializer<T> {

	/**
	 * Encoder and Deserializer both declare getDescriptor, so one implementation serves both.
	 */
	@Override
	public abstract f_2 getDescriptor();
}
