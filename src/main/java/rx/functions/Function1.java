package rx.functions;

/**
 * A function with one parameter and one return value.
 * @param <P1> the first parameter
 * @param <R> the result value
 */
public interface Function1<P1, R> extends kotlin.Function<R> {
    /**
     * Applies the function to its single argument and returns the result.
     */
    R invoke(P1 p1);
}
