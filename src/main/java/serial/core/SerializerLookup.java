/*
 * Looks up kotlinx serializers for Kotlin classes and types and hands them back as this package's
 * BidirectionalSerializer. Callers choose between variants that throw on a failed lookup and
 * variants that return null.
 */
package serial.core;

import kotlinx.serialization.modules.SerializersModule;
import kotlin.reflect.KType;
import kotlinx.serialization.SerializersKt;

import java.util.List;

/**
 * Static front for SerializersKt. Each method passes its arguments through unchanged and returns its
 * result.
 */
public final class SerializerLookup {

	
	/**
	 * Builds a serializer for kClassRef from serializers already resolved for its type arguments;
	 * the result can be null when none fits.
	 */
	public static final BidirectionalSerializer<? extends Object> createPolymorphicSerializer(
		kotlin.reflect.KClass<Object> kClassRef, 
		List<? extends KType> typeArguments, 
		List<? extends BidirectionalSerializer<Object>> serializers
	) {

        return SerializersKt.parametrizedSerializerOrNull(kClassRef, typeArguments, serializers);
    }

	public static final BidirectionalSerializer<Object> serializerOf(
			SerializersModule element,
			KType typeArgument) {
		// The library throws when the module has no serializer for the type; contextualSerializer
		// returns null instead.
		return SerializersKt.serializer(element, typeArgument);
	}

	public static final BidirectionalSerializer<Object> contextualSerializer(SerializersModule element,
			KType eraseTypeArgument) {
		// Returns null rather than throwing when the module cannot supply a serializer for the
		// type.
		return SerializersKt.serializerOrNull(element, eraseTypeArgument);
		
	}

	public static final <T> BidirectionalSerializer<T> generatedSerializer(kotlin.reflect.KClass<T> type) {
		// Looks up by class alone, with no module consulted.
		return SerializersKt.serializer(type);
	}

	/**
	 * shouldUseNullable is passed to SerializersKt.serializersForParameters untouched. Its effect is decided there.
	 */
	public static final List<BidirectionalSerializer<Object>> serializersFor(
		SerializersModule descriptor, 
		List<? extends KType> typeArguments, 
		boolean shouldUseNullable
	) {
		return SerializersKt.serializersForParameters(descriptor, typeArguments,
				shouldUseNullable);
	}

	
}
