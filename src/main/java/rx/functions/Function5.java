/*
 * Five-parameter function type; it declares no invoke, only extending kotlin.Function.
 */
package rx.functions;

public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}
