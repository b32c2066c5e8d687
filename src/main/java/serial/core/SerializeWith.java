/*
 * Names the serializer class for an annotated type or type use, kept at runtime for reflective
 * lookup.
 */
package serial.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface SerializeWith {

	// The default is the interface itself, which no concrete serializer class equals, so an unset
	// value can be told apart from a real choice.
	@SuppressWarnings("rawtypes")
	public abstract Class<? extends BidirectionalSerializer> with() 
	default BidirectionalSerializer.class;
}
