/*
 * Wraps a source Flowable, which UpstreamOperator checks for null, and adds no state of its own.
 */
package rx.operators;

public final class LastOperator<T> extends UpstreamOperator<T, T> {
  public LastOperator(io.reactivex.Flowable<T> source) {
    super(source);
  }
}
