package rx.operators;

/**
 * Implements its own consumer, and accept discards every value it receives.
 */
public final class SelfConsumingOperator<T> extends UpstreamOperator<T, T> implements ul.d_2<T> {
  final ul.d_2<? super T> self = this;

  public SelfConsumingOperator(ol.d_2<T> source) {
    super(source);
  }

  @Override
  public void accept(T t) { }
}
