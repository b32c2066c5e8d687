/*
 * Base for operators that hold one upstream Flowable; a null source throws NullPointerException
 * with "source is null".
 */
package rx.operators;

abstract class UpstreamOperator<T, R> extends io.reactivex.Flowable<R> {
  protected final io.reactivex.Flowable<T> source;

  UpstreamOperator(io.reactivex.Flowable<T> source) {
    this.source = io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source is null");
  }
}
