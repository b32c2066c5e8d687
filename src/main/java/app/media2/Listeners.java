/*
 * Marker interface with no methods and two distinct empty instances.
 */
package app.media2;

public interface Listeners {

        public static final Listeners NO_OP = new Listeners() {};

        public static final Listeners DEFAULT = new Listeners() {};
}
