package serial.core;

import do_.c_2;

/**
 * SerialFormat extends this to expose its c_2 descriptor.
 */
public interface DescriptorHolder {

	public abstract c_2 getDescriptor();
}
