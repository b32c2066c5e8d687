package rx.functions;

/**
 * A {@code Function0} is a function with 0 arguments.
 *
 * @param <R> the result type of the function
 */
public interface Function0<R> extends kotlin.Function<R> {
    /**
     * The implementation of the function.
     *
     * @return the result of the function.
     */
    R invoke();
}
