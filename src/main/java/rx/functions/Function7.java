/*
 * Seven-parameter function type; it declares no invoke, only extending kotlin.Function.
 */
package rx.functions;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {
}
