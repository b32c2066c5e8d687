/*
 * Holds a source Flowable together with buffer settings: a capacity, delayError and unbounded
 * flags, and an overflow Action; the constructor only stores them after UpstreamOperator checks
 * the source.
 */
package rx.operators;

public final class BackpressureBufferOperator<T> extends UpstreamOperator<T, T> {
  final boolean delayError;
  final boolean unbounded;
  final int capacity;
  final io.reactivex.functions.Action overflowAction;

  public BackpressureBufferOperator(io.reactivex.Flowable<T> source, int capacity, boolean delayError, boolean unbounded, io.reactivex.functions.Action overflowAction) {
    super(source);
    this.capacity = capacity;
    this.delayError = delayError;
    this.unbounded = unbounded;
    this.overflowAction = overflowAction;
  }
}
