/*
 * Wraps a source Flowable and is also a Consumer that ignores each item; self refers to this
 * instance.
 */
package rx.operators;

public final class SelfConsumingOperator<T> extends UpstreamOperator<T, T> implements io.reactivex.functions.Consumer<T> {
  final io.reactivex.functions.Consumer<? super T> self = this;

  public SelfConsumingOperator(io.reactivex.Flowable<T> source) {
    super(source);
  }

  @Override
  public void accept(T t) { }
}
