package serial.core;

import kotlinx.serialization.modules.SerializersModule;

/**
 * SerialFormat extends this to expose its SerializersModule descriptor.
 */
public interface DescriptorHolder {

	public abstract SerializersModule getDescriptor();
}
