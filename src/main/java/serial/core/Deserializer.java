package serial.core;

import yn.f_2;
import zn.e_2;

/**
 * Builds a T from what the given decoder reads.
 */
public interface Deserializer<T> {

	public abstract T deserialize(e_2 decoder);

	public abstract f_2 getDescriptor();
}
