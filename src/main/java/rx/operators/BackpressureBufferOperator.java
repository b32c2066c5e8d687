package rx.operators;

/**
 * Capacity and flags are stored unchecked, so zero or negative capacity is not rejected here.
 */
public final class BackpressureBufferOperator<T> extends UpstreamOperator<T, T> {
  final boolean delayError;
  final boolean unbounded;
  final int capacity;
  final ul.a_2 overflowAction;

  public BackpressureBufferOperator(ol.d_2<T> source, int capacity, boolean delayError, boolean unbounded, ul.a_2 overflowAction) {
    super(source);
    this.capacity = capacity;
    this.delayError = delayError;
    this.unbounded = unbounded;
    this.overflowAction = overflowAction;
  }
}
