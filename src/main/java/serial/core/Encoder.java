package serial.core;

public interface Encoder<T> {

	/**
	 * Writes value into the given encoder, described by getDescriptor.
	 */
	public abstract void serialize(zn.f_2 encoder, T value);

	public abstract yn.f_2 getDescriptor();
}
