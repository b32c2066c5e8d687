package serial.core;

import do_.c_2;
import gn.j_2;
import serial.core.k_2;

import java.util.List;

/**
 * Static front for k_2. Each method passes its arguments through unchanged and returns k_2's
 * result.
 */
public final class SerializerLookup {

	
	public static final BidirectionalSerializer<? extends Object> createPolymorphicSerializer(
		gn.c_2<Object> kClassRef, 
		List<? extends j_2> typeArguments, 
		List<? extends BidirectionalSerializer<Object>> serializers
	) {

        return k_2.d(kClassRef, typeArguments, serializers);
    }

	public static final BidirectionalSerializer<Object> serializerOf(
			c_2 element,
			j_2 typeArgument) {
		return k_2.e(element, typeArgument);
	}

	public static final BidirectionalSerializer<Object> contextualSerializer(c_2 element,
			j_2 eraseTypeArgument) {
		return k_2.g(element, eraseTypeArgument);
		
	}

	public static final <T> BidirectionalSerializer<T> generatedSerializer(gn.c_2<T> type) {
		return k_2.h(type);
	}

	/**
	 * shouldUseNullable is passed to k_2.i untouched. Its effect is decided there.
	 */
	public static final List<BidirectionalSerializer<Object>> serializersFor(
		c_2 descriptor, 
		List<? extends j_2> typeArguments, 
		boolean shouldUseNullable
	) {
		return k_2.i(descriptor, typeArguments,
				shouldUseNullable);
	}

	
}
